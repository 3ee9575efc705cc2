/*
 * Gives a presenter the host activity and the top logo image of the personal-centre screen.
 */
package com.jalrito.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ImageView;

/**
 * 个人中心 view 层
 */
public interface FragmentHost {

    Activity getHostActivity();

    ImageView getTopLogo();
}
