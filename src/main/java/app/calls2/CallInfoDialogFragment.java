/*
 * Bottom-sheet dialog that shows one phone number's contact details, a native ad and a row of
 * contact actions. The number lives in a static field, so the restore constructor and
 * ContactActionsListener both read whichever number was passed in last. onCreateDialog() attaches
 * a show listener that expands the sheet. onCreateView() inflates the layout, starts the ad
 * shimmer, fills the avatar and name, and routes the action buttons through
 * ContactActionsListener. Close and back simply dismiss.
 */
package app.calls2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.mireria.icaller.R;
import com.mireria.icaller.Dialermodule.utils.CircleRippleView;

import app.ads.AdManager;
import app.util.CallUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import app.contacts.ContactResolver;
import animation.ViewAnimator;
import app.motion.InterpolatorConstants;
import app.util.BitmapUtils;

import java.util.Objects;

/**
 * Bottom sheet dialog showing a number's contact info.
 *
 * Handles:
 * - Caller avatar, name, and number
 * - Native ad with shimmer placeholder
 * - Contact action buttons (block, call, SMS, share, add contact)
 */
public final class CallInfoDialogFragment extends BottomSheetDialogFragment
        implements View.OnClickListener {

    /**
     * Set from the constructor and again in onAttach(), so it is filled after attachment even with
     * the no-argument constructor.
     */
    public Activity activity;

    // ================= FIELDS =================

    // Inflated dialog content
    public View rootView;

    /** Contact info (passed in parameters) */
    public static String contactNumber;
    /**
     * Never reassigned. The restore constructor passes an empty string, so a restored sheet shows
     * no name or initial.
     */
    public final String displayName;

    public ContactResolver contactResolver;

    public TextView nameView;

    public AppCompatTextView messageText;
    public AppCompatTextView shareText;
    public CircleImageView avatarImage;
    public AppCompatTextView letterView;
    public LinearLayout blockLayout;
    public MaterialCardView smsCard;
    public MaterialCardView callCard;
    public MaterialCardView addContactCard;

    /** Used by the fragment manager to restore the sheet; the number stays in the static field. */
    public CallInfoDialogFragment() {
        // Passing the static contactNumber back into itself keeps the last number across
        // recreation, while activity stays null until onAttach().
        this(null, "", contactNumber);
    }

    public CallInfoDialogFragment(final FragmentActivity activity, final String displayName, String contactNumber) {

        this.activity = activity;
        this.displayName = displayName;
        // Writing the static field affects every instance, including a sheet already on screen,
        // because ContactActionsListener reads it at click time.
        CallInfoDialogFragment.contactNumber = contactNumber;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = requireActivity();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The listener expands the sheet fully as soon as it appears, instead of leaving it at the
        // peek height.
        dialog.setOnShowListener(new BottomSheetShowListener());
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // Only the add-contact id is handled here: it hides the keyboard if open, then opens a
        // WhatsApp chat link for the number.
        Activity activity = this.activity;

        if (view.getId() == R.id.addcontact_btn) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isAcceptingText()) {
                    // getCurrentFocus() may return null; the resulting exception is caught by the
                    // outer handler, and no link opens.
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }

                String url = "https://api.whatsapp.com/send?phone=" + contactNumber;

                url.toString();
                try {
                    // getPackageInfo serves as an install check: NameNotFoundException skips the
                    // intent and shows a toast instead.
                    activity.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    Intent whatsappIntent = new Intent("android.intent.action.VIEW");
                    whatsappIntent.setData(Uri.parse(url));
                    startActivity(whatsappIntent);

                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(activity, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before onCreateDialog() builds the dialog, so the theme applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_style);

    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                   Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.activity_call_info, null);
        nameView = (TextView) rootView.findViewById(R.id.txtName);

        final ShimmerFrameLayout shimmer_view_container = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmer_view_container);
        // The shimmer runs as a placeholder and is handed to AdManager along with the ad views.
        shimmer_view_container.startShimmer();

        AdManager.loadNativeAd(activity,
                rootView.findViewById(R.id.my_template),
                rootView.findViewById(R.id.ad_rl),
                rootView.findViewById(R.id.bannerimg),
                rootView.findViewById(R.id.framcustom),
                shimmer_view_container);

        Context context = activity;

        // Uses the activity as context; onAttach() has set it before this runs.
        contactResolver = new ContactResolver(context);
        CardView card_main = (CardView) rootView.findViewById(R.id.card_main);
        CircleRippleView circleRippleView = (CircleRippleView) rootView.findViewById(R.id.circleRippleView);
        messageText = (AppCompatTextView) rootView.findViewById(R.id.txt_sendmsg);
        shareText = (AppCompatTextView) rootView.findViewById(R.id.txt_sharecontact);
        RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.rcvMessage);
        AppCompatTextView name = (AppCompatTextView) rootView.findViewById(R.id.type_name);
        avatarImage = (CircleImageView) rootView.findViewById(R.id.user_img);
        AppCompatTextView tvtime = (AppCompatTextView) rootView.findViewById(R.id.tvTime);
        letterView = (AppCompatTextView) rootView.findViewById(R.id.txtLetter);
        AppCompatTextView tvDuration = (AppCompatTextView) rootView.findViewById(R.id.tvDuration);
        blockLayout = (LinearLayout) rootView.findViewById(R.id.blockBtn);
        smsCard = (MaterialCardView) rootView.findViewById(R.id.smsBtn);
        callCard = (MaterialCardView) rootView.findViewById(R.id.callBtn);
        addContactCard = (MaterialCardView) rootView.findViewById(R.id.addcontact_btn);

        try {
            // The six action views share one press animation and one ContactActionsListener. Any
            // failure here is ignored, leaving them unanimated and without that listener.
            View[] allButton = { blockLayout, messageText, addContactCard, shareText, smsCard, callCard };

            ViewAnimator animator = new ViewAnimator(allButton);
            animator.applyScale();
            animator.applyPushDuration();
            animator.applyReleaseDuration();
            animator.setPushInterpolator(InterpolatorConstants.accelerateDecelerate);
            animator.setReleaseInterpolator(InterpolatorConstants.accelerateDecelerate);
            animator.setOnClickListener(new ContactActionsListener(this));
        } catch (Exception unused) {
        }

        try {
            TextView number = (TextView) rootView.findViewById(R.id.number_tv);
            // A null number leaves number_tv with its layout text.
            if (contactNumber != null) {
                number.setText(contactNumber);
            }
            long contactID = CallUtils.getContactId(context.getContentResolver(), contactNumber);
            Uri contactUri = contactResolver.getContactUri(String.valueOf(contactID));
            // The photo is looked up by number, and whether it exists decides which layout branch
            // runs below.
            Bitmap bitmapPhotoById = BitmapUtils.loadContactPhoto(contactNumber);
            Objects.toString(contactUri);

            String str = displayName;
            // With a photo, the image replaces the letter and the name is set when it is not
            // empty.
            if (bitmapPhotoById != null) {
                avatarImage.setVisibility(View.VISIBLE);
                avatarImage.setImageBitmap(bitmapPhotoById);
                letterView.setVisibility(View.GONE);
                // A null displayName throws here, and the catch then also skips wiring the close
                // and back buttons below.
                if (str.length() == 0) {
                } else {
                    nameView.setText(str);
                }
            } else {
                // Without a photo, the add-contact card appears. A non-empty name swaps the avatar
                // for its first letter, e.g. "Office" shows "O"; an empty name leaves avatarImage
                // visible and letterView hidden.
                avatarImage.setVisibility(View.VISIBLE);
                letterView.setVisibility(View.GONE);
                addContactCard.setVisibility(View.VISIBLE);
                if (str.length() == 0) {
                } else {
                    StringBuilder l = new StringBuilder();
                    l.append("");
                    l.append(str.substring(0, 1));
                    String initial = l.toString();
                    letterView.setVisibility(View.VISIBLE);
                    nameView.setText(str);
                    letterView.setText(initial);
                    avatarImage.setVisibility(View.GONE);
                }
            }
            // Close and back both just dismiss the sheet.
            rootView.findViewById(R.id.close_btn).setOnClickListener(new CloseClickListener(this));
            rootView.findViewById(R.id.ivback).setOnClickListener(new BackClickListener(this));

        } catch (final Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }
}
