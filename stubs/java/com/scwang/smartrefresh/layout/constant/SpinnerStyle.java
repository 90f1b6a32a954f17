// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle: Translate moves the header/footer with the
// content; FixedBehind keeps it still behind the content, which slides away to show it.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's enum also has Scale, FixedFront and MatchLayout.
 */
public enum SpinnerStyle {
    Translate,
    FixedBehind
}
