// Stand-in for OkGo 2.x (not served by the registry): a POST (form-encoded or multipart, see BaseBodyRequest).
package com.lzy.okgo.request;

public class PostRequest extends BaseBodyRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "POST";
    }
}
