/*
 * WebActivity with a payment title that also tells the user when no installed app can open a
 * payment link.
 */
package cn.melvalix.library.baseui.basic;

/**
 * 网页支付页面：加载 intent 的 "url"（如支付宝手机网站支付地址）。网页跳转 alipays:/weixin: 等
 * 协议时拉起对应的支付应用，没有安装时提示。支付结果由发起页面回到前台时自行刷新。
 */
public class PayWebActivity extends WebActivity {

    @Override
    protected String getDefaultTitle() {
        return "支付";
    }

    @Override
    protected boolean openOtherScheme(String url) {
        boolean opened = super.openOtherScheme(url);
        if (!opened) {
            // Lower-cased so the prefix check ignores case; "alipay" matches both alipay: and
            // alipays: links.
            String lower = url.toLowerCase();
            if (lower.startsWith("alipay")) {
                BaseToast.showToast(mContext, "请先安装支付宝");
            } else if (lower.startsWith("weixin")) {
                BaseToast.showToast(mContext, "请先安装微信");
            } else {
                BaseToast.showToast(mContext, "无法打开支付应用");
            }
        }
        return opened;
    }
}
