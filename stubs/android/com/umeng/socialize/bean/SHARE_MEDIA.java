// Stand-in for the Umeng Social SDK's SHARE_MEDIA (no registry serves it): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
