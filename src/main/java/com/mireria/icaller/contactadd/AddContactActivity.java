/*
 * Runs a screen for creating or editing one contact. onCreate fills the form in one of two ways:
 * from a phone extra when launched with the insert action, or from a JSON contact in the intent.
 * It then picks a storage account and hands this activity to listener objects and adapters, which
 * share its public fields as working state. Photos come in through launchCamera or pickImage and
 * arrive in onActivityResult, which records the URI in photoUriString. buildContact later gathers
 * the form into a fresh Contact. A banner ad is created at the end of onCreate and follows the
 * activity's pause, resume and destroy calls.
 */
package com.mireria.icaller.contactadd;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.CallbackAdapter;

import app.fab.MultiTaskCallback;

import app.ads.AdManager;

import app.call.ui.CallUiTask;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.contactadd.model.Contact;
import com.mireria.icaller.contactadd.model.Email;
import com.mireria.icaller.contactadd.model.Event;
import com.mireria.icaller.contactadd.model.PhoneNumber;

import contactadd.actions.AddContactCardListener;
import contactadd.actions.AddEmailClickListener;
import contactadd.actions.AddPhotoClickListener;
import contactadd.actions.CameraClickListener;
import contactadd.actions.CameraOptionListener;
import contactadd.actions.CancelDialogListener;
import ui.BackClickListener;
import contactadd.actions.FocusChangeListener;
import contactadd.actions.GalleryClickListener;
import contactadd.actions.PhotoCardClickListener;
import contactadd.actions.PhotoClearListener;
import contactadd.actions.PickGalleryListener;
import contactadd.actions.RemovePicListener;
import contactadd.actions.SaveClickListener;
import contactadd.actions.ShowDropdownListener;
import contactadd.actions.TextWatcherListener;
import contactadd.actions.ToggleSectionListener;

import app.adapter.ContactItemAdapter;

import app.types.CallType;
import app.types.EmailType;

import text.StringUtils;

import app.support.ContactHelper;

import util.ImmediateFutures;

import java.util.ArrayList;
import java.util.Collections;

import app.dialog.CallDialog;

import util.ViewUtils;

import app.calls.ActivityInitializer;

import accounts.AccountItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import theme.DarkModeChecker;

import app.decoration.DividerDecoration;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Arrays;

public class AddContactActivity extends AppCompatActivity {

    /**
     * Contact being edited or pre-filled; it stays null when the selectedContact extra is missing,
     * since Gson returns null for a null string, and buildContact then uses zero ids.
     */
    public Contact contact;
    public AppCompatImageView nameIcon,numberIcon,mailIcon,defaultPicIcon,selectedAccountImage,nameArrowImage , uploadImageButton ;
    public MaterialCardView addEmailCard,photoCard,addPhotoCard,selectPicCard,removePicCard,addContactCard;
    public AppCompatEditText firstNameEdit,middleNameEdit,surnameEdit,namePrefixEdit,nameSuffixEdit,phoneText,emailText;
    public TextInputEditText companyEdit,departmentEdit,titleEdit,notesEdit ;
    public AppCompatTextView  headingText,selectedAccountText,accountInitialText;
    /**
     * String form of the latest photo URI set by onActivityResult; null until a photo result
     * arrives, and passed unchanged into every Contact that buildContact makes.
     */
    public String photoUriString;
    public View addEmailView,addPhoneView;
    public LinearLayoutCompat cameraButton,selectedAccountLayout ,galleryButton, middleNameLayout;
    public RecyclerView phoneRecycler,emailRecycler;
    /**
     * isUpdate comes from the intent's isUpdate extra and defaults to false on both launch paths.
     */
    public boolean isUpdate=false,isSaving,hasUnsavedChanges;
    /**
     * Starts at -1; onActivityResult sets it to 0 whenever request code 1001, 1002 or 1003 returns
     * RESULT_OK.
     */
    public int photoState=-1;
    /**
     * Defaults used when no account gets selected; selectAccount overwrites both from the chosen
     * item's key and type, and buildContact copies them into the result.
     */
    public String selectedAccountName="Phone storage",selectedAccountType="Phone storage";
    /**
     * URI of the file prepared for camera or picker output, kept while the external activity runs
     * so onActivityResult can read it back.
     */
    public Uri photoUri ;
    public ArrayList<PhoneNumber> phoneNumbers=new ArrayList<>() ;
    public FrameLayout bannerContainer;
    public AdView adView;
    public ArrayList<Email> emails=new ArrayList<>() ;
    /**
     * Running position into the rainbow_text colour array, advanced once per Google account in
     * onCreate and reset to 0 once it reaches 6.
     */
    public int colorIndex = 0;
    /**
     * Accounts offered for saving: the Google accounts in device order, then one Phone storage
     * entry; selectAccount swaps the chosen item to index 0.
     */
    public final ArrayList<AccountItem> accountItems = new ArrayList<>();
    public ContactItemAdapter phoneAdapter,emailAdapter;

    /**
     * Builds a new list of the eight phone types in a fixed display order on each call, so a
     * caller can change the returned list without affecting later calls.
     */
    public static ArrayList<CallType> getPhoneTypes(AddContactActivity activity) {
        ArrayList<CallType> list = new ArrayList<>();
        list.add(CallType.MOBILE);
        list.add(CallType.WORK);
        list.add(CallType.HOME);
        list.add(CallType.MAIN);
        list.add(CallType.WORK_FAX);
        list.add(CallType.HOME_FOX);
        list.add(CallType.PAGER);
        list.add(CallType.OTHER);
        return list;
    }

    /**
     * Like getPhoneTypes, but for the five email types, again as a new list per call.
     */
    public static ArrayList<EmailType> getEmailTypes(AddContactActivity activity) {
        ArrayList<EmailType> list = new ArrayList<>();
        list.add(EmailType.MOBILE);
        list.add(EmailType.WORK);
        list.add(EmailType.HOME);
        list.add(EmailType.MAIN);
        list.add(EmailType.OTHER);
        return list;
    }

    /**
     * Builds the screen in a fixed order: bind views, load the contact, fill the form, choose an
     * account, attach listeners and adapters, style the system bars, size the photo card, then
     * start the ad. The adapters are created only after phoneNumbers and emails have been replaced
     * by the loaded contact's lists, so they receive those list objects.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_contact);
        // Set true here and back to false in onDestroy.
        App.isAppInForeground=true;
        findViewById(R.id.btnClose).setOnClickListener(new BackClickListener(this));
        RelativeLayout relProfile=findViewById(R.id.relProfile);
        selectedAccountLayout=findViewById(R.id.layoutSelectedAccount);
        removePicCard=findViewById(R.id.ivRemovePic);
        selectPicCard=findViewById(R.id.cardSelectPic);
        LinearLayout  linCardPic =findViewById(R.id.linCardPic);
        addPhotoCard=findViewById(R.id.card_addphoto);
        photoCard=findViewById(R.id.cardPhoto);
        addPhoneView=findViewById(R.id.viewaddphone);
        addEmailView=findViewById(R.id.view_addemail);
        cameraButton=findViewById(R.id.btnCamera);
        galleryButton=findViewById(R.id.btnGallery);
        headingText=findViewById(R.id.tvHeading);
        selectedAccountImage =findViewById(R.id.ivSelectedAccount);
        accountInitialText=findViewById(R.id.tvSelectedAccountFirstLetter);
        selectedAccountText=findViewById(R.id.tvSelectedAccount);
        defaultPicIcon=findViewById(R.id.icDefPic);
        AppCompatImageView  imgProfile =findViewById(R.id.imgprofile);
        uploadImageButton =findViewById(R.id.btnUploadImage1);
        nameArrowImage =findViewById(R.id.nameArrow);
        nameIcon =findViewById(R.id.ivName);
        numberIcon =findViewById(R.id.ivNumber);
        phoneText =findViewById(R.id.tvPhone);
        mailIcon =findViewById(R.id.ivMail);
        emailText =findViewById(R.id.tvEmail);
        addEmailCard =findViewById(R.id.linAddEmail);
        LinearLayoutCompat linMore =findViewById(R.id.linMore);
        LinearLayoutCompat inputLayoutNamePrefix =findViewById(R.id.inputLayoutNamePrefix);
        namePrefixEdit =findViewById(R.id.edtNamePrefix);
        firstNameEdit =findViewById(R.id.edtFirstName);
        middleNameLayout =findViewById(R.id.inputLayoutMiddleName);
        middleNameEdit =findViewById(R.id.edtMiddleName);
        surnameEdit =findViewById(R.id.edtSurname);
        nameSuffixEdit =findViewById(R.id.edtNameSuffix);
        companyEdit =findViewById(R.id.edtCompanyName);
        LinearLayoutCompat linearLayout4_more=findViewById(R.id.layoutMoreCompany);
        departmentEdit =findViewById(R.id.edtDepartment);
        titleEdit =findViewById(R.id.tvTitle);
        phoneRecycler=findViewById(R.id.rcvPhoneNumber);
        // One decoration instance is added to both the phone and email lists, so its inset, colour
        // and settings apply to both.
        final DividerDecoration itemDecorator = new DividerDecoration(this);
        itemDecorator.insetStart = (int) getResources().getDimension(R.dimen._10sdp);
        itemDecorator.dividerColor = getColor(R.color.viewlinecolor);
        // The tint reads dividerColor, so the colour has to be assigned on the line before.
        DrawableCompat.setTint(itemDecorator.dividerDrawable, itemDecorator.dividerColor);
        itemDecorator.lastItemDecorated = false;
        phoneRecycler.addItemDecoration(itemDecorator);
        emailRecycler=findViewById(R.id.rcvEmail);
        emailRecycler.addItemDecoration(itemDecorator);
        RecyclerView eventRecycler=findViewById(R.id.rcvEvent);
        TextInputLayout inputTypePhoneNumber =findViewById(R.id.inputTypePhoneNumber);
        notesEdit =findViewById(R.id.edtNotes);
        AppCompatImageView  removeNumber=findViewById(R.id.btnDeletePhoneNumber);
        addContactCard=findViewById(R.id.linAddContact);

        // Reset before the intent is read; when a contact loads, it is replaced by that contact's
        // own number list.
        phoneNumbers = new ArrayList<>();
        // An insert intent starts a new contact around an optional phone extra; any other launch
        // parses a JSON contact from the selectedContact extra.
        if (ViewUtils.areEqual(getIntent().getAction(), "android.intent.action.INSERT"))
        {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            String phone;
            // Only the phone extra is read; without it phone stays null, and the next step turns
            // that into an empty string.
            if (extras != null && extras.containsKey("phone")) {
                phone = intent.getStringExtra("phone");
            } else {
                Bundle otherExtras = intent.getExtras();
                if (otherExtras != null) {
                    otherExtras.containsKey("data");
                }
                phone = null;
            }
            // A missing phone extra becomes an empty string, so a non-null string is passed on.
            phone = phone != null ? phone : "";
            // The helper's result is serialised and parsed back, so the field holds a Contact
            // built by Gson from that JSON.
            String json=new Gson().toJson(ContactHelper.newContactWithNumber(phone));
            contact=new Gson().fromJson(json, Contact.class);

        }
        else
        {
            isUpdate=getIntent().getBooleanExtra("isUpdate",false);
            if(isUpdate)
            {
                // Update mode shows the update heading in the selected colour and hides the
                // account picker layout.
                headingText.setText(R.string.update);
                headingText.setTextColor(getColor(R.color.c_selected));
                selectedAccountLayout.setVisibility(View.GONE);
            }
            contact=new Gson().fromJson(getIntent().getStringExtra("selectedContact"), Contact.class);
        }

        if(contact!=null)
        {
            // Read again so the insert path also takes the extra's value, defaulting to false.
            isUpdate=getIntent().getBooleanExtra("isUpdate",false);
            firstNameEdit.setText(contact.getFirstName());
            middleNameEdit.setText(contact.getMiddleName());
            surnameEdit.setText(contact.getSurName());
            namePrefixEdit.setText(contact.getNamePrefix());
            nameSuffixEdit.setText(contact.getNameSuffix());
            companyEdit.setText(contact.getCompany());
            departmentEdit.setText(contact.getJobPosition());
            titleEdit.setText(contact.getJobTitle());
            // Only the first note is placed in the notes box; any later notes do not appear in the
            // form.
            if(contact.getContactNotes().size()>0)
                notesEdit.setText(contact.getContactNotes().get(0));
            // The field now refers to the contact's own list, and that same list object is later
            // given to phoneAdapter.
            phoneNumbers=contact.getContactNumber();
            // With at least one number, the list and its add card show and the plain phone prompt
            // hides; with none, the layout keeps its default visibility.
            if(phoneNumbers.size() > 0)
            {
                ViewUtils.beVisible(phoneRecycler);
                ViewUtils.beVisible(addContactCard);
                phoneText.setVisibility(View.GONE);
                addPhoneView.setVisibility(View.VISIBLE);
            }
            // Same handling as for numbers: the field takes the contact's email list, and the
            // email list and add card show only when it is non-empty.
            emails=contact.getContactEmail();
            if(emails.size() > 0)
            {
                ViewUtils.beVisible(emailRecycler);
                ViewUtils.beVisible(addEmailCard);
                emailText.setVisibility(View.GONE);
                addEmailView.setVisibility(View.VISIBLE);
            }
            if(contact.getContactNumber().size() > 0)
            {
                // Starts CallUiTask with code 24 on a new background thread, only when the loaded
                // contact has numbers.
                new Thread(new CallUiTask(24,this)).start();
            }
        }

        // Only accounts of type com.google are listed; with none, the list ends up holding just
        // the Phone storage entry.
        final Account[] availableAccounts = AccountManager.get(this).getAccountsByType("com.google");
        int[] text = getResources().getIntArray(R.array.rainbow_text);
        // Worked case: with two accounts and colorIndex starting at 0, the first account gets
        // text[1] and the second gets text[2].
        for (int i = 0; i < availableAccounts.length; i++) {
            // the color is taken from the incremented index before it wraps around
            int nextIndex = ++colorIndex;
            if (colorIndex >= 6) colorIndex = 0;

            int randomColor = text[nextIndex];

            accountItems.add(
                    new AccountItem(availableAccounts[i].name, availableAccounts[i].name, availableAccounts[i].type, randomColor)
            );
            // A match is selected at once; at that moment it is the last item, so the swap in
            // selectAccount moves it to index 0 and puts the previous head at index i.
            if (App.appInstance.getAccountType().equals(availableAccounts[i].name))
                selectAccount(i);
        }
        // Phone storage is appended last, with colour -1, after every Google account.
        accountItems.add(new AccountItem("Phone storage", "Phone storage", "Phone storage", -1));
        // A saved value of Phone storage selects that last entry; all selects index 0, which is
        // the first Google account, or Phone storage when there are none. Other unmatched values
        // select nothing and keep the field defaults.
        if (App.appInstance.getAccountType().equals("Phone storage"))
            selectAccount(accountItems.size() - 1);
        else if (App.appInstance.getAccountType().equals("all"))
            selectAccount(0);
        // Each name field gets a focus listener, and some get a text watcher, each built with a
        // different number.
        firstNameEdit.setOnFocusChangeListener(new FocusChangeListener(this,4));
       firstNameEdit.addTextChangedListener(new TextWatcherListener(this,0));
        surnameEdit.addTextChangedListener(new TextWatcherListener(this,1));
        namePrefixEdit.addTextChangedListener(new TextWatcherListener(this,2));
        namePrefixEdit.setOnFocusChangeListener(new FocusChangeListener(this,0));
        middleNameEdit.setOnFocusChangeListener(new FocusChangeListener(this,1));
        surnameEdit.setOnFocusChangeListener(new FocusChangeListener(this,2));
        nameSuffixEdit.setOnFocusChangeListener(new FocusChangeListener(this,3));

        addPhotoCard.setOnClickListener(new AddPhotoClickListener(this));
        photoCard.setOnClickListener(new PhotoCardClickListener(this));
        addContactCard.setOnClickListener(new AddContactCardListener(this));
        addEmailCard.setOnClickListener(new AddEmailClickListener(this));


        //phone
        phoneAdapter = new ContactItemAdapter(this, phoneNumbers,new CallbackAdapter(27,this));
        phoneRecycler.setAdapter(phoneAdapter);
        //email
        emailAdapter =new ContactItemAdapter(this,emails,new MultiTaskCallback(23,this));
        emailRecycler.setAdapter(emailAdapter);

        DarkModeChecker Df = new DarkModeChecker(this);
        // In dark mode the bars use the dark background and the UI flags are cleared to 0, which
        // drops the light-status-bar flag so status icons draw light; otherwise the light
        // background is used and the flag asks for dark icons.
        if (Df.isDarkMode()) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.blckbg));
            getWindow().getDecorView().setSystemUiVisibility(0);
            getWindow().setStatusBarColor(getResources().getColor(R.color.blckbg));
        } else {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.addcontactbg));
            getWindow().setStatusBarColor(getResources().getColor(R.color.addcontactbg));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        final WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        final int width = metrics.widthPixels; // use width as both width and height
        // For example, a 1080 px wide screen makes the photo selection card 1080 by 1080 px.
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(width, width);
        selectPicCard.setLayoutParams(layoutParams);

        // Photo, account and save controls each get their own listener class, all given this
        // activity.
        cameraButton.setOnClickListener(new CameraClickListener(this));
        galleryButton.setOnClickListener(new GalleryClickListener(this));
        removePicCard.setOnClickListener(new PhotoClearListener(this));
       selectedAccountLayout.setOnClickListener(new ShowDropdownListener(this));
        findViewById(R.id.ivDownArrow).setOnClickListener(new ToggleSectionListener(this));
        findViewById(R.id.btnSaveContact).setOnClickListener(new SaveClickListener(this));
        // Create a new ad view.
        bannerContainer = findViewById(R.id.banner_container);
        // The ad view is created in code and added to the container, then sized and loaded below.
        adView = new AdView(this);
        adView.setAdUnitId(AdManager.bannerUnitId);
        bannerContainer.addView(adView);
        // Get Ad Size
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to density-independent units for the adaptive banner: 1080 px at density
        // 3.0 gives a width of 360.
        int adWidth = (int) (widthPixels / density);
        // Get Ad Size Adapted To Screen Width
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        // Create an ad request.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Shows the account at index in the header, records its key and type, then swaps it to
     * position 0. It does nothing on an empty list, and an index outside the list throws. Because
     * of the swap, the other items' indices can change after each call.
     */
    public final void selectAccount(int index)
    {
        if (!accountItems.isEmpty()) {
            // The initial letter is the first character of name, while the visible label and
            // selectedAccountName come from key.
            accountInitialText.setText(String.valueOf(accountItems.get(index).name.charAt(0)));
            selectedAccountText.setText(accountItems.get(index).key);
            selectedAccountName=accountItems.get(index).key;
            // Phone storage shows a fixed phone icon with the colour filter cleared and no
            // initial; any other account shows a background tinted with its colour, with its
            // initial on top.
            if(selectedAccountName.equals("Phone storage"))
            {
                selectedAccountImage.setImageResource(R.drawable.ic_phone_contact);
                selectedAccountImage.setColorFilter(0);
                accountInitialText.setVisibility(View.GONE);
            }
            else
            {
                selectedAccountImage.setImageResource(R.drawable.contact_bg_new);
                selectedAccountImage.setColorFilter(accountItems.get(index).color);
                accountInitialText.setVisibility(View.VISIBLE);
            }
            selectedAccountType=accountItems.get(index).type;
            Collections.swap(accountItems, index, 0); // moves selected account to the top of the list
        }
    }

    /**
     * Gathers the form into a new Contact without changing the contact field. With no loaded
     * contact, both ids are 0 and starred is false; otherwise both come from contact. Both
     * branches filter the lists the same way and always store a one-element notes list, even when
     * the notes box is empty.
     */
    public final Contact buildContact()
    {
        Contact contact1;
        if (contact == null) {
            ArrayList<PhoneNumber> contactNumber = new ArrayList<>();
            if (!phoneNumbers.isEmpty()) {
                for (PhoneNumber phoneNumber : phoneNumbers) {
                    // A number is kept only if it is non-empty and passes isValidPhoneNumber; the
                    // same PhoneNumber objects go into the new list.
                    if (!phoneNumber.getValue().equals("") && ActivityInitializer.isValidPhoneNumber(phoneNumber.getValue())) {
                        contactNumber.add(phoneNumber);
                    }
                }
            }

            ArrayList<Email> contactEmail = new ArrayList<>();
            if (!emails.isEmpty()) {
                for (Email emailID : emails) {
                    // Emails are kept when non-empty; no format check is made.
                    if (!emailID.getValue().equals("")) {
                        contactEmail.add(emailID);
                    }
                }
            }
            // A whitespace-only name becomes an empty string. Otherwise the first name keeps its
            // spaces while surname and middle name are trimmed, so "  Ann " stays as typed but "
            // Lee " becomes "Lee".
            String firstName = firstNameEdit.getText().toString().trim().isEmpty() ? "" : firstNameEdit.getText().toString();
            String surname = surnameEdit.getText().toString().trim().isEmpty() ? "" : surnameEdit.getText().toString().trim();
            String midName = middleNameEdit.getText().toString().trim().isEmpty() ? "" : middleNameEdit.getText().toString().trim();
            // Two empty strings and a fresh empty event list are passed whatever the input;
            // photoUriString and the selected account name and type fill their slots.
            contact1 = new Contact(
                    0,
                    0,
                    "",
                    firstName,
                    midName,
                    surname,
                    "",
                    photoUriString,
                    false,
                    contactNumber,
                    contactEmail,
                    new ArrayList<Event>(),
                    selectedAccountName,
                    new ArrayList<>(Arrays.asList(new String[]{StringUtils.trim(String.valueOf(notesEdit.getText())).toString()})),
                    StringUtils.trim(String.valueOf(companyEdit.getText())).toString(),
                    StringUtils.trim(String.valueOf(departmentEdit.getText())).toString(),
                    StringUtils.trim(String.valueOf(titleEdit.getText())).toString(),
                    selectedAccountType
            );
        } else {
            String firstName = firstNameEdit.getText().toString().trim().isEmpty() ? "" : firstNameEdit.getText().toString();
            String surname = surnameEdit.getText().toString().trim().isEmpty() ? "" : surnameEdit.getText().toString().trim();
            String midName = middleNameEdit.getText().toString().trim().isEmpty() ? "" : middleNameEdit.getText().toString().trim();
            ArrayList<PhoneNumber> contactNumber = new ArrayList<>();
            if (!phoneNumbers.isEmpty()) {
                for (PhoneNumber phoneNumber : phoneNumbers) {
                    if (!phoneNumber.getValue().equals("") && ActivityInitializer.isValidPhoneNumber(phoneNumber.getValue())) {
                        contactNumber.add(phoneNumber);
                    }
                }
            }

            ArrayList<Email> contactEmail = new ArrayList<>();
            if (!emails.isEmpty()) {
                for (Email emailID : emails) {
                    if (!emailID.getValue().equals("")) {
                        contactEmail.add(emailID);
                    }
                }
            }
           // Same layout as the new-contact case, but it keeps the loaded contact's ids and
           // starred flag.
           contact1 = new Contact(
                    contact.getContactId(),
                    contact.getRawContactId(),
                    "",
                    firstName,
                    midName,
                    surname,
                    "",
                    photoUriString,
                    contact.getContactIsStared(),
                    contactNumber,
                    contactEmail,
                    new ArrayList<Event>(),
                    selectedAccountName,
                    new ArrayList<>(Arrays.asList(new String[]{StringUtils.trim(String.valueOf(notesEdit.getText())).toString()})),
                    StringUtils.trim(String.valueOf(companyEdit.getText())).toString(),
                    StringUtils.trim(String.valueOf(departmentEdit.getText())).toString(),
                    StringUtils.trim(String.valueOf(titleEdit.getText())).toString(),
                    selectedAccountType
            );
        }
        contact1.getAccountType();


        return contact1;
    }


    /**
     * Shows a dialog with gallery, camera, remove-picture and cancel options. The first three
     * listeners receive the activity and the dialog; cancel receives only the dialog.
     */
    public final void showPhotoOptionsDialog() {
        final CallDialog callDialog = new CallDialog(this, R.style.dialog_style);
        callDialog.setContentView(R.layout.dialog_chooseoption);
        AppCompatTextView gallery = callDialog.findViewById(R.id.tv_gallery);
        gallery.setOnClickListener(new PickGalleryListener(this,callDialog));
        AppCompatTextView camera = callDialog.findViewById(R.id.tv_camera);
        camera.setOnClickListener(new CameraOptionListener(this,callDialog));
        AppCompatTextView removePic = callDialog.findViewById(R.id.tv_removepic);
        removePic.setOnClickListener(new RemovePicListener(this,callDialog));
        AppCompatTextView cancel = callDialog.findViewById(R.id.tv_cancel_dialog);
        cancel.setOnClickListener(new CancelDialogListener(callDialog));
        callDialog.show();
    }

    public final void launchCamera() {
        // The target file URI is made and stored in photoUri before launching, because the camera
        // writes the image to EXTRA_OUTPUT and the 1001 branch of onActivityResult reads this
        // field.
        photoUri = ImmediateFutures.getUriForFile(this, ImmediateFutures.createImageFile(this));
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(takePictureIntent, 1001);
    }

    public final void pickImage() {
        // A file URI is prepared and saved in photoUri, then attached as clip data with read and
        // write grants and as EXTRA_OUTPUT. A picker that writes there rather than returning a URI
        // still leaves the image where the 1002 branch looks.
        Uri uri = ImmediateFutures.getUriForFile(this, ImmediateFutures.createImageFile(this));
        uri.toString();
        photoUri=uri;
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setClipData(new ClipData("Attachment", new String[]{"text/uri-list"}, new ClipData.Item(uri)));
        photoPickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        photoPickerIntent.putExtra("return-data", true);
        // If no app handles the pick intent, a toast is shown; any other exception from the launch
        // is caught with no action.
        try {
            startActivityForResult(photoPickerIntent, 1002);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.no_app_found), Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

        /**
         * Acts only on RESULT_OK for codes 1001 (camera), 1002 (gallery) and 1003; any other code,
         * or a cancelled result, only clears AdManager.adShowing. Each success sets photoState to
         * 0, and when a URI exists it is shown in uploadImageButton through Glide and saved in
         * photoUriString.
         */
        @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            photoState = 0;
            Uri uri = photoUri;
            String.valueOf(uri);
            if (uri != null) {
                uploadImageButton.setVisibility(View.VISIBLE);
                Glide.with(this).load(uri).into(uploadImageButton);
                photoUriString=String.valueOf(uri);
            }
        }
        else if (requestCode == 1002 && resultCode == RESULT_OK) {
            photoState = 0;
            // Without a data intent the picker wrote to the EXTRA_OUTPUT URI held in photoUri.
            Uri uri = data != null ? data.getData() : photoUri;
            String.valueOf(uri);
            if (uri != null) {
                uploadImageButton.setVisibility(View.VISIBLE);
                Glide.with(this).load(uri).into(uploadImageButton);
                photoUriString=String.valueOf(uri);
            }
        }
        else if (requestCode == 1003 && resultCode == RESULT_OK) {
            // Code 1003 reads no URI from data and uses photoUri as already set. It also clears
            // adShowing and recolours the heading; with a URI it hides the default icon, and with
            // none it hides the remove card and shows the default icon.
            photoState = 0;
            AdManager.adShowing=false;
            headingText.setTextColor(getColor(R.color.c_selected));
            String.valueOf(photoUri);
          if(photoUri!=null)
          {
              photoUriString=String.valueOf(photoUri);
              defaultPicIcon.setVisibility(View.GONE);
              uploadImageButton.setVisibility(View.VISIBLE);
              Glide.with(this).load(photoUri).into(uploadImageButton);
          }
          else
          {
              removePicCard.setVisibility(View.GONE);
              defaultPicIcon.setVisibility(View.VISIBLE);
          }
        }
        else
        {
            AdManager.adShowing=false;
        }

    }


    @Override
    public final void onBackPressed() {

        // Leaves the screen first, then clears AdManager.adShowing.
        super.onBackPressed();
        AdManager.adShowing=false;
    }
    @Override
    public final void onDestroy() {
        // Releases the ad view and clears the foreground flag that onCreate set.
        super.onDestroy();
        // Destroy the AdView
        if (adView != null) {
            adView.destroy();
        }
        App.isAppInForeground=false;
    }

    @Override
    public final void onPause() {
        // Pause and resume are passed on to the ad view, so it stops and restarts along with the
        // screen.
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
