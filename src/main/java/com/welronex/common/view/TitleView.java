/*
 * A title bar view that keeps both of TitleBar's code and XML constructors and adds no behavior of
 * its own.
 */
package com.welronex.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 页面标题栏：BaseUIFragment 在页面顶部加入，左侧返回，居中标题，右侧动作。
 */
public class TitleView extends TitleBar {

    public TitleView(Context context) {
        super(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
