/*
 * Wraps an ISettingEdit in a DebugModelItemEdit that exposes the setting through a public field.
 * The default value, dialog title, right-button text and change handling all come from that
 * setting.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

// Makes a text-edit entry.
public class DebugModelItemEditFac {
    public DebugModelItem create(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {
        public interface ISettingEdit {
            String defaultValue();

            String editDialogTitleShow();

            boolean onChangeValue(Context context, String newValue);

            String rightButtonShow();

            String showTitle();
        }

        public final ISettingEdit setting;

        public DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public String getTitle() {
            // Asks the setting on each call, so the title can change between calls; a null setting
            // fails here.
            return setting.showTitle();
        }
    }
}
