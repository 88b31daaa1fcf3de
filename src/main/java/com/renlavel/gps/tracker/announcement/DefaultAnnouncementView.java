/*
 * Shows one announcement as a dialog built from an AnnouncementAllocationDetailData: a title, a
 * text or image body, a close button and an optional don't-show-again checkbox. newInstance stores
 * the data in the fragment arguments, onCreateView inflates the layout and binds the fields, and
 * onViewCreated reads the data back and fills the views. Closing may first open ProfileActivity.
 * Toggling the checkbox adds or removes the announcement id in the set kept by AppPreferences.
 */
package com.renlavel.gps.tracker.announcement;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.aitracker.gps.R;
import com.squareup.picasso.Picasso;
import com.renlavel.gps.tracker.model.AnnouncementAllocationDetailData;
import com.renlavel.gps.tracker.profile.ProfileActivity;
import com.renlavel.gps.tracker.util.AppPreferences;

import java.util.HashSet;
import java.util.Set;

public class DefaultAnnouncementView extends BaseAnnouncementFragment
{

    @BindView(R.id.tv_announcement_title)
    TextView announcementTitle;

    @BindView(R.id.iv_announcement)
    ImageView anouncementimage;

    @BindView(R.id.tv_textMessage)
    TextView tvMessage;

    @BindView(R.id.btn_announce_close)
    Button closeBtn;

    @BindView(R.id.chbox_dont_show_again)
    CheckBox cbDontShowAgain;

    /**
     * Set from the arguments in onViewCreated; the click and check handlers read it, so they
     * assume that step has run.
     */
    AnnouncementAllocationDetailData announcementData;

    /**
     * The data is stored as a Parcelable under the same key that onViewCreated reads back.
     */
    public static DefaultAnnouncementView newInstance(AnnouncementAllocationDetailData announcementData)
    {
        DefaultAnnouncementView announcementView = new DefaultAnnouncementView();
        Bundle bundle = new Bundle();
        bundle.putParcelable("announceData", announcementData);
        announcementView.setArguments(bundle);
        return announcementView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.annoucement_layout, container, true);
        // Fills the @BindView fields through the generated binding, which also connects the
        // checkbox to onCheckChanged.
        ButterKnife.bind(this, rootView);

        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Needs arguments set by newInstance; without them this line or the next one throws.
        announcementData = getArguments().getParcelable("announceData");
        if (!announcementData.isDontShowAgainOption())
            cbDontShowAgain.setVisibility(View.GONE);

        // In profile mode the close button gets a new label, and the click handler below also
        // opens ProfileActivity.
        if (announcementData.isMyProfileView())
            closeBtn.setText(getResources().getString(R.string.view_profile));

        announcementTitle.setText(announcementData.getMessageTitle());

        // TEXT renders the body as HTML in the text view and IMAGE loads the image address with
        // Picasso; no other type has a case, so for them neither view is made visible here.
        switch (announcementData.getMessageType())
        {

            case TEXT:
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(Html.fromHtml(announcementData.getMessageBody()));

                break;
            case IMAGE:
                anouncementimage.setVisibility(View.VISIBLE);
                Picasso.get().load(announcementData.getMessageImage()).into(anouncementimage);
                break;
        }

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Profile mode starts ProfileActivity before the dialog closes; in both modes the
                // dialog is dismissed.
                if (announcementData.isMyProfileView())
                {
                    Intent intent = new Intent(getActivity(), ProfileActivity.class);
                    startActivity(intent);
                }

                dismiss();
            }
        });

    }

    /**
     * Runs on every toggle through the listener set in the view binding, and writes the whole
     * updated set back each time.
     */
    @OnCheckedChanged(R.id.chbox_dont_show_again)
    public void onCheckChanged()
    {
        // The stored set can be null before any id has been saved, so an empty set is started. A
        // stored set is copied: edited in place, it would look unchanged to the put below, which
        // would then write nothing.
        Set<String> availedIdSet = AppPreferences.getAnnouncementsIds();
        if (availedIdSet == null)
            availedIdSet = new HashSet<>();
        else
            availedIdSet = new HashSet<>(availedIdSet);

        // Checking the box adds this announcement's id to the saved set, unchecking removes it.
        if (cbDontShowAgain.isChecked())
        {
            availedIdSet.add(announcementData.getId());
            AppPreferences.setAnnouncementsIds(availedIdSet);
        } else
        {
            availedIdSet.remove(announcementData.getId());
            AppPreferences.setAnnouncementsIds(availedIdSet);
        }


    }

}
