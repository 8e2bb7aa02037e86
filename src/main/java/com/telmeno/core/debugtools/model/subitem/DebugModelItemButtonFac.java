/*
 * create returns the given button itself, typed as DebugModelItem; a MISettingButton subclass
 * supplies onClick(Context) and keeps the title fixed at construction.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

// Makes a button entry.
public class DebugModelItemButtonFac {
    public DebugModelItem create(MISettingButton button) {
        return button;
    }

    public abstract static class MISettingButton extends DebugModelItem {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public abstract void onClick(Context context);

        @Override
        public String getTitle() {
            return title;
        }
    }
}
