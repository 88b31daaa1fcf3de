/*
 * Binds DefaultAnnouncementView's view fields to children of a source view and sends the
 * checkbox's change events to onCheckChanged; unbind reverses both. Each required lookup throws
 * when its id is missing or the view has the wrong type, and the description string is used in the
 * message.
 */
package com.renlavel.gps.tracker.announcement;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class DefaultAnnouncementView_ViewBinding implements Unbinder
{
    private DefaultAnnouncementView target;

    /**
     * Kept so that unbind can detach the change listener from the same checkbox.
     */
    private View viewDontShowAgain;

    public DefaultAnnouncementView_ViewBinding(final DefaultAnnouncementView target, View source)
    {
        this.target = target;

        View view;
        target.announcementTitle = Utils.findRequiredViewAsType(source, R.id.tv_announcement_title, "field 'announcementTitle'", TextView.class);
        target.anouncementimage = Utils.findRequiredViewAsType(source, R.id.iv_announcement, "field 'anouncementimage'", ImageView.class);
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.btn_announce_close, "field 'closeBtn'", Button.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_textMessage, "field 'tvMessage'", TextView.class);
        // Looked up once as a plain View, so the same reference serves both the field cast and the
        // listener.
        view = Utils.findRequiredView(source, R.id.chbox_dont_show_again, "field 'cbDontShowAgain' and method 'onCheckChanged'");
        target.cbDontShowAgain = Utils.castView(view, R.id.chbox_dont_show_again, "field 'cbDontShowAgain'", CheckBox.class);
        viewDontShowAgain = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                target.onCheckChanged();
            }
        });
    }

    @Override
    public void unbind()
    {
        DefaultAnnouncementView target = this.target;
        // The target also marks whether bindings are live: a second unbind finds it null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.announcementTitle = null;
        target.anouncementimage = null;
        target.closeBtn = null;
        target.tvMessage = null;
        target.cbDontShowAgain = null;

        ((CompoundButton) viewDontShowAgain).setOnCheckedChangeListener(null);
        // Dropped after the listener is cleared, so the binding no longer holds any view.
        viewDontShowAgain = null;
    }
}
