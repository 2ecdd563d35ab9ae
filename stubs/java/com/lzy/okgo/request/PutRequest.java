// Stand-in for OkGo 2.x (not served by the registry): a PUT (form-encoded or multipart, see BaseBodyRequest).
package com.lzy.okgo.request;

public class PutRequest extends BaseBodyRequest<PutRequest> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "PUT";
    }
}
