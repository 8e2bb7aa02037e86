package com.syvetor.basis.base.activity;

/** What the title bar of a {@link BaseTitleBarActivity} shows. */
public class TitleBarOptions {
    public String title;

    public TitleBarOptions(String title) {
        this.title = title;
    }
}
