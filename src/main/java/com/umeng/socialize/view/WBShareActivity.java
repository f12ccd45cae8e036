/*
 * Activity that adds nothing of its own, so all of its behaviour is inherited from
 * WBShareCallBackActivity.
 */
package com.umeng.socialize.view;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
