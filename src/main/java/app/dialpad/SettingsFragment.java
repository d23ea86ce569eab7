/*
 * Drives the settings screen. onCreateView inflates the layout; onViewCreated binds its views,
 * starts a shimmer placeholder and requests a native ad, makes this fragment the click listener of
 * eleven rows and the pad icon, and colors texts, icons and cards for dark or light mode. onClick
 * branches on the clicked view id. A few rows launch system, store, share or web screens directly;
 * the rest pass a SettingsNavigator with a code from 0 to 6 to AdManager.showInterstitial. The
 * wallpaper route first checks storage or media permissions and, when they are missing, continues
 * from onRequestPermissionsResult.
 */
package app.dialpad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mireria.icaller.ContactSearchActivity;
import com.mireria.icaller.R;

import app.ads.AdManager;
import theme.DarkModeChecker;
import errors.FatalErrorReporter;

public class SettingsFragment extends Fragment implements View.OnClickListener{
    public TextView titleLag;
    public TextView firstText;
    public TextView secondText;
    public RelativeLayout cardLayout;
    public TextView thirdText;
    public TextView fifthText;
    public TextView sixthText;
    public TextView seventhText;
    public TextView eighthText;
    public TextView ninthText;
    public TextView tenthText;
    public TextView eleventhText;
    public TextView twelfthText;
    public TextView thirteenthText;
    public TextView languageText;
    public ImageView firstIcon, secondIcon, fourthIcon, thirdIcon, fifthIcon, sixthIcon, seventhIcon, eighthIcon, ninthIcon;
    public ImageView tenthIcon, eleventhIcon;
    public CardView firstCard, mainCard, thirdCard;
    /**
     * Set at creation to match dark mode; NightModeListener receives later changes.
     */
    public SwitchCompat autoModeSwitch;
    /**
     * Shows the dial pad feedback mode and cycles it when tapped.
     */
    public ImageView soundPadIcon;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is static, so this assignment is shared by every instance of the class, and the
        // latest inflation replaces any earlier view.
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);

        return rootView;
    }

    public View[] rowViews;
    @SuppressLint("NewApi")
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        rowViews = new View[12];

        // The shimmer starts before the ad request. The same container goes to
        // loadNativeAdSecondary together with four ad views from the layout.
        ShimmerFrameLayout container = view.findViewById(R.id.shimmer_view_container);
        container.startShimmer();

        AdManager.loadNativeAdSecondary(getActivity(),
                view.findViewById(R.id.my_template),
                view.findViewById(R.id.ad_rl),
                view.findViewById(R.id.bannerimg),
                view.findViewById(R.id.framcustom),
                container);

        // The view given here is the one onCreateView returned, so this normally stores the same
        // reference again.
        rootView = view;

        // Each lookup relies on the layout defining the id. A missing id leaves the field null,
        // and the coloring below then dereferences it.
        titleLag=view.findViewById(R.id.tv_title_lag);
        firstText=view.findViewById(R.id.text1);
        secondText=view.findViewById(R.id.text2);
        cardLayout=view.findViewById(R.id.card);
        thirdText=view.findViewById(R.id.text3);
        fifthText=view.findViewById(R.id.text5);
        sixthText=view.findViewById(R.id.text6);
        seventhText=view.findViewById(R.id.text7);
        eighthText=view.findViewById(R.id.text8);
        ninthText=view.findViewById(R.id.text9);
        tenthText=view.findViewById(R.id.text10);
        eleventhText=view.findViewById(R.id.text11);
        twelfthText=view.findViewById(R.id.text12);
        thirteenthText=view.findViewById(R.id.text13);
        languageText=view.findViewById(R.id.text_lan);
        firstIcon=view.findViewById(R.id.img1);
        secondIcon=view.findViewById(R.id.img2);
        fourthIcon=view.findViewById(R.id.img4);
        thirdIcon=view.findViewById(R.id.img3);
        fifthIcon=view.findViewById(R.id.img5);
        sixthIcon=view.findViewById(R.id.img6);
        seventhIcon=view.findViewById(R.id.img7);
        eighthIcon=view.findViewById(R.id.img8);
        ninthIcon=view.findViewById(R.id.img9);
        tenthIcon=view.findViewById(R.id.img10);
        eleventhIcon=view.findViewById(R.id.img11);
        autoModeSwitch=view.findViewById(R.id.switchAutoMode);
        mainCard=view.findViewById(R.id.cardview);
        thirdCard=view.findViewById(R.id.cardview3);
        firstCard=view.findViewById(R.id.cardview1);


        // All eleven rows share this fragment as their listener, and onClick tells them apart only
        // by view id. A new row needs both a registration here and a branch there.
        view.findViewById(R.id.tv_rate).setOnClickListener(this);
        view.findViewById(R.id.tv_block).setOnClickListener(this);
        view.findViewById(R.id.tv_wallpaper).setOnClickListener(this);
        view.findViewById(R.id.speed_dial).setOnClickListener(this);
        view.findViewById(R.id.fake_call).setOnClickListener(this);
        view.findViewById(R.id.quick_response).setOnClickListener(this);
        view.findViewById(R.id.change_ringtone).setOnClickListener(this);
        view.findViewById(R.id.flash_oncall).setOnClickListener(this);
        view.findViewById(R.id.tv_share).setOnClickListener(this);
        view.findViewById(R.id.tv_policy).setOnClickListener(this);
        view.findViewById(R.id.tv_language).setOnClickListener(this);

        // The pad icon is registered with the same listener and drawn from the stored mode right
        // away, so its first image matches the saved setting.
        soundPadIcon = view.findViewById(R.id.im_status_pad);
        soundPadIcon.setOnClickListener(this);
        updateSoundIcon();
        // Dark mode gives the three cards the dark background color, the card layout a dark
        // drawable and every label white. Each icon is passed with R.color.c_default to
        // FatalErrorReporter.setIconTint.
        DarkModeChecker darkModeChecker = new DarkModeChecker(getContext());
        if (darkModeChecker.isDarkMode()) {
            firstCard.setCardBackgroundColor(getContext().getColor(R.color.blckpotionbg));
            mainCard.setCardBackgroundColor(getContext().getColor(R.color.blckpotionbg));
            thirdCard.setCardBackgroundColor(getContext().getColor(R.color.blckpotionbg));
            cardLayout.setBackgroundResource(R.drawable.darknative_bg_btn);
            titleLag.setTextColor(Color.WHITE);
            firstText.setTextColor(Color.WHITE);
            secondText.setTextColor(Color.WHITE);
            thirdText.setTextColor(Color.WHITE);
            fifthText.setTextColor(Color.WHITE);
            sixthText.setTextColor(Color.WHITE);
            seventhText.setTextColor(Color.WHITE);
            eighthText.setTextColor(Color.WHITE);
            ninthText.setTextColor(Color.WHITE);
            tenthText.setTextColor(Color.WHITE);
            eleventhText.setTextColor(Color.WHITE);
            twelfthText.setTextColor(Color.WHITE);
            thirteenthText.setTextColor(Color.WHITE);
            languageText.setTextColor(Color.WHITE);
            FatalErrorReporter.setIconTint(this, R.color.c_default, firstIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, secondIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, fourthIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, thirdIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, fifthIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, sixthIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, seventhIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, eighthIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, ninthIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, tenthIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, eleventhIcon);

        } else {
            // The light branch sets the labels black and the cards white, and passes the icons to
            // setIconTint with the same c_default resource as the dark branch.
            titleLag.setTextColor(Color.BLACK);
            firstText.setTextColor(Color.BLACK);
            secondText.setTextColor(Color.BLACK);
            thirdText.setTextColor(Color.BLACK);
            fifthText.setTextColor(Color.BLACK);
            sixthText.setTextColor(Color.BLACK);
            seventhText.setTextColor(Color.BLACK);
            eighthText.setTextColor(Color.BLACK);
            ninthText.setTextColor(Color.BLACK);
            tenthText.setTextColor(Color.BLACK);
            eleventhText.setTextColor(Color.BLACK);
            twelfthText.setTextColor(Color.BLACK);
            thirteenthText.setTextColor(Color.BLACK);
            languageText.setTextColor(Color.BLACK);
            FatalErrorReporter.setIconTint(this, R.color.c_default, firstIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, secondIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, thirdIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, fifthIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, sixthIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, seventhIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, eighthIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, ninthIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, tenthIcon);
            FatalErrorReporter.setIconTint(this, R.color.c_default, eleventhIcon);
            firstCard.setCardBackgroundColor(Color.WHITE);
            mainCard.setCardBackgroundColor(Color.WHITE);
            thirdCard.setCardBackgroundColor(Color.WHITE);



        }

        // The switch mirrors a fresh dark mode read. setChecked runs before the listener is
        // attached, so this initial state does not reach NightModeListener, while later user
        // toggles do.
        DarkModeChecker darkModeChecker2 = new DarkModeChecker(getContext());
        if (darkModeChecker2.isDarkMode()) {
            autoModeSwitch.setChecked(true);

        } else {
            autoModeSwitch.setChecked(false);
        }
        autoModeSwitch.setOnCheckedChangeListener(new NightModeListener(this));



    }
    // Shows the icon matching the stored dial pad feedback mode (0 mute, 1 sound, 2 vibration)
    public final void updateSoundIcon(){
        // A missing key reads as 0 and shows the mute icon. Any stored value other than 0, 1 or 2
        // matches no branch and leaves the current image unchanged.
        int padMode=new DarkModeChecker(getContext()).preferences.getInt("sound_pad", 0);
        if(padMode==0){
            soundPadIcon.setImageResource(R.drawable.pad_mute);
        }
        else if(padMode==1){
            soundPadIcon.setImageResource(R.drawable.pad_sound);
        }
        else if(padMode==2){
            soundPadIcon.setImageResource(R.drawable.pad_vibration);
        }
    }

    /**
     * Static, so one view reference is shared by all instances. onCreateView and onViewCreated
     * write it, and onDestroyView clears it.
     */
    public static View rootView;
    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {


        // Each tap advances the stored mode one step (0 to 1, 1 to 2, 2 to 0) and writes it with
        // apply before the icon is redrawn. A value outside 0 to 2 is left as stored.
        if (view.getId() == R.id.im_status_pad){
            int padMode=new DarkModeChecker(getContext()).preferences.getInt("sound_pad", 0);
            if(padMode==0){
                new DarkModeChecker(getContext()).editor.putInt("sound_pad", 1).apply();
            }
            else if(padMode==1){
                new DarkModeChecker(getContext()).editor.putInt("sound_pad", 2).apply();
            }
            else if(padMode==2){
                new DarkModeChecker(getContext()).editor.putInt("sound_pad", 0).apply();
            }
            updateSoundIcon();
        }

        else if (view.getId() == R.id.tv_block) {
            // Ad-gated rows all follow this pattern: the fragment and a fixed code go into a
            // SettingsNavigator handed to showInterstitial. The codes are block 0, fake call 1,
            // language 2, flash 3, speed dial 4, quick response 5 and wallpaper 6.
            AdManager.showInterstitial(getActivity(), new SettingsNavigator(this, 0));

        }
        else  if (view.getId() == R.id.fake_call){
            AdManager.showInterstitial(getActivity(), new SettingsNavigator(this, 1));

        }
        else if (view.getId() == R.id.tv_language) {
            AdManager.showInterstitial(getActivity(), new SettingsNavigator(this, 2));

        }
        else if (view.getId() == R.id.tv_policy){
            // Opens the policy page in a Custom Tab bound to one fixed browser package. If that
            // package is absent the launch throws, and the catch only prints the stack trace, so
            // the tap has no visible effect.
            try {
                CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                // ORing with 0xFF000000 sets the alpha byte to full, so the toolbar color is
                // opaque whatever alpha the resource holds; for example, 0x80112233 becomes
                // 0xFF112233.
                intentBuilder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.black) | 0xFF000000);

                CustomTabsIntent customTabsIntent = intentBuilder.build();

// Set the package to use Chrome
                customTabsIntent.intent.setPackage("com.android.chrome");

// Set the URI
                Uri uri = Uri.parse("https://policy.example/home");
                customTabsIntent.intent.setData(uri);

// Launch the Custom Tabs
                ContextCompat.startActivity(getActivity(), customTabsIntent.intent, customTabsIntent.startAnimationBundle);
            }catch (Exception e){
                e.printStackTrace();
            }

        }  else if (view.getId() == R.id.tv_rate){
            // The flag is raised before handing off to the store app, and onResume lowers it when
            // this screen returns.
            AdManager.adShowing = true;
            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://details?id="+getActivity().getPackageName()));
            // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it as its own task each time.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // When no app handles the market scheme, the same details page is opened as a web
                // address instead.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="+getActivity().getPackageName())));
            }
        }
        else if (view.getId() == R.id.flash_oncall){
            AdManager.showInterstitial(getActivity(), new SettingsNavigator(this, 3));
        }
        else if (view.getId() == R.id.speed_dial){
            // pickMode is a static field, set to 11 before the speed dial route starts. It keeps
            // that value until other code writes it.
            ContactSearchActivity.pickMode=11;
            AdManager.showInterstitial(getActivity(), new SettingsNavigator(this, 4));

        }
        else if (view.getId() == R.id.quick_response){
            AdManager.showInterstitial(getActivity(), new SettingsNavigator(this, 5));
        }
        else if (view.getId() == R.id.change_ringtone){
            // Like the rate row, this raises adShowing before opening the system sound settings.
            // Request code 100 is not checked anywhere in this class.
            AdManager.adShowing = true;
            Intent soundIntent = new Intent(Settings.ACTION_SOUND_SETTINGS);
            startActivityForResult(soundIntent, 100);

        }
        else if (view.getId() == R.id.tv_share){
            // Sends a plain-text share intent carrying a fixed message that names the app's store
            // page, handled by whatever app the system resolves.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=com.mireria.icaller");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
        else if (view.getId() == R.id.tv_wallpaper){
            // The required pair depends on the API level. From 33 on, both READ_MEDIA_IMAGES and
            // READ_MEDIA_VIDEO must be granted; below that, READ_EXTERNAL_STORAGE and
            // WRITE_EXTERNAL_STORAGE. On API 34 with images granted and video denied, the result
            // is false, and any exception also counts as not granted.
            boolean permissionGranted;
            int v = Build.VERSION.SDK_INT;
            try {
                if (v >= 33) {

                    permissionGranted = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
                } else {
                    permissionGranted = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                }
            } catch (Exception e) {
                permissionGranted = false;
            }

            try {
                // Missing permissions are requested with code 221, and the wallpaper route waits
                // for onRequestPermissionsResult. When they are already granted, the route starts
                // at once with code 6. The short cast leaves 221 unchanged because it fits, so it
                // matches the check there.
                if (!permissionGranted){
                    if (Build.VERSION.SDK_INT >= 33) {
                        String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

                        requestPermissions(
                                PERMISSIONS_STORAGE,
                                (short) 221
                        );
                    } else {

                        String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

                        requestPermissions(
                                PERMISSIONS_STORAGE,
                                (short) 221
                        );
                    }}
                else
                    AdManager.showInterstitial(getActivity(), new SettingsNavigator(this, 6));

            } catch (Exception e) {
            }
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so adShowing is cleared after returning from any screen, not only
        // the store or sound settings.
        AdManager.adShowing = false;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference only while it still points at this fragment's view, so a
        // view stored by a newer instance is kept.
        if (rootView == getView()) {
            rootView = null;
        }
    }


    /**
     * For request code 221 the wallpaper route with code 6 starts without reading grantResults, so
     * it runs whether the user allowed or denied. Other codes do nothing, and super is not called.
     */
    @SuppressLint("MissingSuperCall")
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 221) {
            try {
                // Any exception from showing the interstitial is dropped here.
                AdManager.showInterstitial(getActivity(), new SettingsNavigator(this, 6));

            } catch (Exception ignored) {
            }
        }

    }


}
