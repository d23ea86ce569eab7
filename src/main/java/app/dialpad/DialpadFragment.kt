/*
 * Runs a phone dialpad screen: onCreateView binds the key images and labels, tints them for dark
 * mode, prefills the number field from MainActivity.pendingPhoneNumber, then calls setupListeners.
 * Key taps insert characters at the cursor, and long taps on 1–9 open a speed-dial popup that
 * reads a stored number under the words "one" to "nine". onActivityResult writes a returned number
 * under the same word, chosen by the request code. The companion lists contactList and
 * contactCache are shared by every instance and refilled from the cached "all_contact" JSON in
 * preferences. Delayed follow-up work is posted as DelayedFragmentTask with modes 0, 1 and 2.
 */
package app.dialpad

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.telecom.TelecomManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.google.android.material.textview.MaterialTextView
import com.mireria.icaller.MainActivity
import com.mireria.icaller.R
import com.mireria.icaller.adsworld.App
import com.mireria.icaller.fragment.FocusTouchListener
import com.mireria.icaller.fragment.PhoneTextWatcher
import com.mireria.icaller.item.PhoneNumberModel
import com.mireria.icaller.item.SimpleContact
import sim.SimAccounts
import errors.FatalErrorReporter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.dialer.DialerHelper
import storage.AppPrefs
import theme.DarkModeChecker
import app.measurement.ContextCompat
import app.call.util.CallAnswerer

/**
 * Acts as the click and long-click listener for all twelve keys. Each callback picks its branch
 * with a `when` on the view, comparing it against the bound key fields.
 */
class DialpadFragment : Fragment(), View.OnClickListener, View.OnLongClickListener {

     /**
      * Inflated in onCreateView; every view lookup in this class goes through it.
      */
     lateinit var rootView: View
    lateinit var phoneNumberField: EditText
    @JvmField
    var popupDialog: Dialog? = null
    lateinit var callButton: AppCompatImageView
    /**
     * Set to 1–9 by a long press on that key just before the popup opens; it stays 0 until the
     * first such press.
     */
    var speedDialSlot: Int = 0
    /**
     * Kept so that setupListeners can detach the watcher it attached earlier before it adds a new
     * one.
     */
    private var phoneTextWatcher: PhoneTextWatcher? = null
    /**
     * These members live on the class, so every DialpadFragment instance sees and changes the same
     * helper and lists.
     */
    companion object {
        @JvmField
        var activityHelper: DialerHelper? = null
        @JvmField
        val contactCache = ArrayList<Any>()
        @JvmField
        var contactList = ArrayList<Any>()

        /**
         * Builds a ContactObservable for the fragment and hands its result to ContactSaveCallback.
         * With subscribeOn(trampoline) the source runs on the calling thread, and
         * observeOn(mainThread) delivers the result on the main thread. The Disposable is not
         * kept, hence the CheckResult suppression. An exception thrown while building or
         * subscribing is printed and then ignored.
         */
        @SuppressLint("CheckResult")
        @JvmStatic
        fun refreshContacts(fragment: DialpadFragment) {
            try {
                ContactObservable(fragment)
                    .subscribeOn(Schedulers.trampoline())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ContactSaveCallback(fragment))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * The twelve key images are bound in onCreateView. onClick and onLongClick compare the clicked
     * view against them to choose a branch.
     */
    lateinit var keyHashButton: AppCompatImageView
     lateinit var key1Button: AppCompatImageView
     lateinit var key2Button: AppCompatImageView
     lateinit var key3Button: AppCompatImageView
     lateinit var key4Button: AppCompatImageView
     lateinit var key5Button: AppCompatImageView
     lateinit var key6Button: AppCompatImageView
     lateinit var key7Button: AppCompatImageView
     lateinit var key8Button: AppCompatImageView
     lateinit var key9Button: AppCompatImageView
     lateinit var keyStarButton: AppCompatImageView
     lateinit var key0Button: AppCompatImageView
    /**
     * Deletes through BackspaceClickListener and has its own long-click listener. It is made
     * visible only when a pending number is prefilled.
     */
    lateinit var cancelImage: ImageView
     /**
      * onClick has a branch for this view that opens the add-contact screen.
      */
     lateinit var addNumberText: MaterialTextView
     /**
      * Key digit labels; in dark mode each is set to white.
      */
     lateinit var numberLabel0: MaterialTextView
     lateinit var numberLabel1: MaterialTextView
     lateinit var numberLabel2: MaterialTextView
     lateinit var numberLabel3: MaterialTextView
     lateinit var numberLabel4: MaterialTextView
     lateinit var numberLabel5: MaterialTextView
     lateinit var numberLabel6: MaterialTextView
     lateinit var numberLabel7: MaterialTextView
     lateinit var numberLabel8: MaterialTextView
     lateinit var numberLabel9: MaterialTextView
    lateinit var numberLabelHash: MaterialTextView
     lateinit var numberLabelStar: MaterialTextView
    /**
     * Secondary key labels; only keys 0 and 2–9 have one bound. In dark mode each is set to white.
     */
    lateinit var label0: MaterialTextView
    lateinit var label2: MaterialTextView
    lateinit var label3: MaterialTextView
    lateinit var label4: MaterialTextView
    lateinit var label5: MaterialTextView
    lateinit var label6: MaterialTextView
    lateinit var label7: MaterialTextView
    lateinit var label8: MaterialTextView
    lateinit var label9: MaterialTextView

    /**
     * Splices one character into the text at the cursor and moves the cursor past it. For example,
     * with text "123", cursor 1 and digit "9", the result is "1923" with the cursor at 2. setText
     * replaces the whole text, so attached text watchers see a full change.
     */
    fun insertDigit(digit: String) {
        val cursorPosition = phoneNumberField.selectionStart
        val currentText = phoneNumberField.text.toString()
        val newText = currentText.substring(0, cursorPosition) + digit + currentText.substring(cursorPosition)
        phoneNumberField.setText(newText)
        phoneNumberField.setSelection(cursorPosition + 1) // Move cursor forward
    }

    /**
     * Reads phone rows from the contacts provider, sorted by display name. A row is kept only when
     * its name differs, ignoring case, from the row just before it. Rows "Ann/111", "ann/222",
     * "Bob/333" give Ann (111) and Bob (333). Each kept contact has one number, and its `_id` is
     * used for both id fields. A NumberFormatException from an id stops the read and returns the
     * contacts collected so far.
     */
    fun readContacts():ArrayList<SimpleContact> {
        // Starts as a single space, so the first row is kept unless its name equals " ".
        var namePrevious = " "
        val listkey = ArrayList<SimpleContact>()
        try {
            // The `!!` operators turn a missing activity or a null cursor into a
            // NullPointerException, which this try does not catch.
            val phones = activity!!.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf("_id", "display_name", "data1"),
                null,
                null,
                "display_name ASC"
            )!!

            if (phones.count > 0) {
                while (phones.moveToNext()) {
                    val name = phones.getString(phones.getColumnIndex("display_name"))
                    val number = phones.getString(phones.getColumnIndex("data1"))
                    val id = phones.getString(phones.getColumnIndex("_id"))
                    // The name is compared only with the row just before it. Because rows arrive
                    // sorted by name, same-name rows sit next to each other.
                    if(!name.equals(namePrevious,true)) {
                        namePrevious = name
                        val numberModels = arrayListOf(
                            PhoneNumberModel(number, "", arrayListOf(), arrayListOf())
                        )
                        listkey.add(
                            SimpleContact(
                                id.toInt(),
                                id.toInt(),
                                name.trim(),
                                "",
                                numberModels,
                                arrayListOf(),
                                arrayListOf()
                            )
                        )
                    }
                }
            }
            phones.close()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return listkey
    }

    /**
     * Wires every listener and loads the cached contacts. It reads the lateinit views, so it must
     * run only after onCreateView has bound them. It runs from both onCreateView and
     * onViewCreated. Setting a click listener again replaces the old one, and the text watcher is
     * swapped explicitly.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupListeners() {
        keyStarButton.setOnLongClickListener(this)
        keyStarButton.setOnClickListener(this)
        keyHashButton.setOnLongClickListener(this)
        keyHashButton.setOnClickListener(this)
        key0Button.setOnLongClickListener(this)
        key0Button.setOnClickListener(this)
        key1Button.setOnLongClickListener(this)
        key1Button.setOnClickListener(this)
        key2Button.setOnLongClickListener(this)
        key2Button.setOnClickListener(this)
        key3Button.setOnLongClickListener(this)
        key3Button.setOnClickListener(this)
        key4Button.setOnLongClickListener(this)
        key4Button.setOnClickListener(this)
        key5Button.setOnLongClickListener(this)
        key5Button.setOnClickListener(this)
        key6Button.setOnLongClickListener(this)
        key6Button.setOnClickListener(this)
        key7Button.setOnLongClickListener(this)
        key7Button.setOnClickListener(this)
        key8Button.setOnLongClickListener(this)
        key8Button.setOnClickListener(this)
        key9Button.setOnLongClickListener(this)
        key9Button.setOnClickListener(this)
        // contactList is cleared first, so each call replaces it. contactCache is refilled from
        // it whenever a cached list parses.
        contactList.clear()
        // The call button's action lives in DialButtonClickListener, which gets this fragment.
        callButton.setOnClickListener(DialButtonClickListener(this))

        // Constructed just before AppPrefs.prefs is read, which the next line dereferences with
        // `!!`.
        AppPrefs(requireContext())
        val json = AppPrefs.prefs!!.getString("all_contact","")
        // A null or empty cache skips parsing and instead schedules DelayedFragmentTask mode 2 to
        // run 500 ms later.
        if (!TextUtils.isEmpty(json)) {
            var triviaSet: ArrayList<Any>? = null
            try {
                // Parses the JSON into an untyped list using the type from ContactListTypeToken.
                triviaSet = GsonHolder.gson.fromJson<ArrayList<Any>>(json, ContactListTypeToken().type)
            } catch (e: Exception) {
                // A malformed cached list is ignored
            }
            // The lists are touched only when parsing gave a list. On failure both keep their
            // earlier state, with contactList already empty.
            if (triviaSet != null) {
                contactList.addAll(triviaSet)
                contactCache.clear()
                contactCache.addAll(contactList)
                contactCache.size
            }
        } else {
            // Handler() binds to the calling thread's looper, which here is the main thread during
            // view setup.
            Handler().postDelayed(DelayedFragmentTask(this,2), 500)
        }
        // Without this removal, the second call from onViewCreated would leave two
        // PhoneTextWatchers on the field.
        phoneTextWatcher?.let { phoneNumberField.removeTextChangedListener(it) }
        phoneTextWatcher = PhoneTextWatcher(this,1)
        phoneNumberField.addTextChangedListener(phoneTextWatcher)

        cancelImage.setOnLongClickListener(LongClickListener(1,this))
        cancelImage.setOnClickListener(BackspaceClickListener(this))

        // Touches on the number field go through FocusTouchListener, created with mode 1.
        phoneNumberField.setOnTouchListener(FocusTouchListener(this,1))
    }


    /**
     * Handles results for request codes 1–9. Each saves the returned "number" extra under the word
     * for that code and dismisses the open popup. Those are the same keys that showSpeedDialPopup
     * reads, so code 4 writes "four", which the long press on key 4 shows. Other codes, cancelled
     * results or null data change nothing, and any exception is printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                val number = data.getStringExtra("number")
                data.getStringExtra("contactname")

                 // Each branch builds AppPrefs before it saves, the same pattern used before every
                 // prefs access in this class.
                 when (requestCode) {
                    1 -> {
                        AppPrefs(requireContext())
                        AppPrefs.save("one", number)
                        popupDialog?.dismiss()
                    }
                    2 -> {
                        AppPrefs(requireContext())
                        AppPrefs.save("two", number)
                        popupDialog?.dismiss()
                    }
                    3 -> {
                        AppPrefs(requireContext())
                        AppPrefs.save("three", number)
                        popupDialog?.dismiss()
                    }
                    4 -> {
                        AppPrefs(requireContext())
                        AppPrefs.save("four", number)
                        popupDialog?.dismiss()
                    }
                    5 -> {
                        AppPrefs(requireContext())
                        AppPrefs.save("five", number)
                        popupDialog?.dismiss()
                    }
                    6 -> {
                        AppPrefs(requireContext())
                        AppPrefs.save("six", number)
                        popupDialog?.dismiss()
                    }
                    7 -> {
                        AppPrefs(requireContext())
                        AppPrefs.save("seven", number)
                        popupDialog?.dismiss()
                    }
                    8 -> {
                        AppPrefs(requireContext())
                        AppPrefs.save("eight", number)
                        popupDialog?.dismiss()
                    }
                    9 -> {
                        AppPrefs(requireContext())
                        AppPrefs.save("nine", number)
                        popupDialog?.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keys 0–9, star and hash each call insertDigit with their character, so input always lands at
     * the cursor. A view matching no branch is ignored.
     */
    override fun onClick(view: View) {
        when (view) {
            key0Button -> {
                insertDigit("0")
            }
            key1Button->{
                insertDigit("1")
            }
            key2Button-> {
                insertDigit("2")
            }
            key3Button -> {
                insertDigit("3")
            }
            key4Button -> {
                insertDigit("4")
            }
            key5Button -> {
                insertDigit("5")
            }
            key6Button -> {
                insertDigit("6")
            }
            key7Button -> {
                insertDigit("7")
            }
            key8Button -> {
                insertDigit("8")
            }
            key9Button -> {
                insertDigit("9")
            }
            keyStarButton -> {

                // Star is inserted like any digit; its long press does nothing.
                insertDigit("*")
            }
            keyHashButton-> {
                insertDigit("#")
            }
            // Opens the add-contact screen for the typed number, surrounding whitespace removed.
            addNumberText-> {
                CallAnswerer.openAddContact(requireActivity(),phoneNumberField.text.toString().trim())
            }
        }
    }

    /**
     * Runs after onCreateView, which has already called setupListeners and posted mode 0. It calls
     * setupListeners again and posts DelayedFragmentTask mode 1, also with a 500 ms delay.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        Handler().postDelayed(DelayedFragmentTask(this,1), 500)
    }

    /**
     * Inflates the layout, binds every view with `!!` so a missing id throws at once, and applies
     * the theme colors. It finishes by calling setupListeners and posting DelayedFragmentTask mode
     * 0.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_keypad_layout, container, false)
        // Replaces the shared helper each time a view is created, so it tracks the latest
        // activity.
        activityHelper = DialerHelper(requireActivity())

        // Initialize views
         callButton = rootView.findViewById<AppCompatImageView>(R.id.btn_call)!!
        phoneNumberField = rootView.findViewById<EditText>(R.id.edtPhoneNumber)!!
        val wallpaperImage = rootView.findViewById<ImageView>(R.id.imgwallpaper)
         cancelImage = rootView.findViewById<ImageView>(R.id.imgCancel)!!
         key0Button = rootView.findViewById<AppCompatImageView>(R.id.lout_num0)!!
         key1Button = rootView.findViewById<AppCompatImageView>(R.id.lout_num1)!!
         key2Button = rootView.findViewById<AppCompatImageView>(R.id.lout_num2)!!
         key3Button = rootView.findViewById<AppCompatImageView>(R.id.lout_num3)!!
         key4Button = rootView.findViewById<AppCompatImageView>(R.id.lout_num4)!!
         key5Button = rootView.findViewById<AppCompatImageView>(R.id.lout_num5)!!
         key6Button = rootView.findViewById<AppCompatImageView>(R.id.lout_num6)!!
         key7Button = rootView.findViewById<AppCompatImageView>(R.id.lout_num7)!!
         key8Button = rootView.findViewById<AppCompatImageView>(R.id.lout_num8)!!
         key9Button = rootView.findViewById<AppCompatImageView>(R.id.lout_num9)!!
        keyHashButton = rootView.findViewById<AppCompatImageView>(R.id.lout_numhash)!!
         keyStarButton = rootView.findViewById<AppCompatImageView>(R.id.lout_numstar)!!
         addNumberText = rootView.findViewById<MaterialTextView>(R.id.textAddNumber)!!
        val contactCounter = rootView.findViewById<MaterialTextView>(R.id.textContactCounter)

        label0 = rootView.findViewById<MaterialTextView>(R.id.txt0)!!
        label2 = rootView.findViewById<MaterialTextView>(R.id.txt2)!!
        label3 = rootView.findViewById<MaterialTextView>(R.id.txt3)!!
        label4 = rootView.findViewById<MaterialTextView>(R.id.txt4)!!
        label5 = rootView.findViewById<MaterialTextView>(R.id.txt5)!!
        label6 = rootView.findViewById<MaterialTextView>(R.id.txt6)!!
        label7 = rootView.findViewById<MaterialTextView>(R.id.txt7)!!
        label8 = rootView.findViewById<MaterialTextView>(R.id.txt8)!!
        label9 = rootView.findViewById<MaterialTextView>(R.id.txt9)!!
        val dialContactName = rootView.findViewById<MaterialTextView>(R.id.txtDialContactName)
        numberLabel0 = rootView.findViewById<MaterialTextView>(R.id.txt_num0)!!
        numberLabel1 = rootView.findViewById<MaterialTextView>(R.id.txt_num1)!!
        numberLabel2 = rootView.findViewById<MaterialTextView>(R.id.txt_num2)!!
        numberLabel3 = rootView.findViewById<MaterialTextView>(R.id.txt_num3)!!
        numberLabel4 = rootView.findViewById<MaterialTextView>(R.id.txt_num4)!!
        numberLabel5 = rootView.findViewById<MaterialTextView>(R.id.txt_num5)!!
        numberLabel6 = rootView.findViewById<MaterialTextView>(R.id.txt_num6)!!
        numberLabel7 = rootView.findViewById<MaterialTextView>(R.id.txt_num7)!!
        numberLabel8 = rootView.findViewById<MaterialTextView>(R.id.txt_num8)!!
        numberLabel9 = rootView.findViewById<MaterialTextView>(R.id.txt_num9)!!
        numberLabelHash = rootView.findViewById<MaterialTextView>(R.id.txt_numhash)!!
        numberLabelStar = rootView.findViewById<MaterialTextView>(R.id.txt_numstar)!!

        // Prefills any number passed in through MainActivity. The cancel icon is shown only when
        // that number is not empty; otherwise it keeps the visibility set in the layout.
        phoneNumberField.setText(MainActivity.pendingPhoneNumber)
        if (MainActivity.pendingPhoneNumber.isNotEmpty()) {
            cancelImage.visibility = View.VISIBLE
        }

        // Dark mode sets white field text, key images tinted "#303030", and white labels through
        // FatalErrorReporter.setColorRes. Light mode only sets the field text to black.
        val darkModeChecker = DarkModeChecker(requireContext())
        if (darkModeChecker.isDarkModeEnabled()) {
            phoneNumberField.setTextColor(resources.getColor(R.color.white))
            key2Button.imageTintList = ColorStateList.valueOf(Color.parseColor("#303030"))
            key1Button.imageTintList = ColorStateList.valueOf(Color.parseColor("#303030"))
            key3Button.imageTintList = ColorStateList.valueOf(Color.parseColor("#303030"))
            key4Button.imageTintList = ColorStateList.valueOf(Color.parseColor("#303030"))
            key5Button.imageTintList = ColorStateList.valueOf(Color.parseColor("#303030"))
            key6Button.imageTintList = ColorStateList.valueOf(Color.parseColor("#303030"))
            key7Button.imageTintList = ColorStateList.valueOf(Color.parseColor("#303030"))
            key8Button.imageTintList = ColorStateList.valueOf(Color.parseColor("#303030"))
            key9Button.imageTintList = ColorStateList.valueOf(Color.parseColor("#303030"))
            keyHashButton.imageTintList = ColorStateList.valueOf(Color.parseColor("#303030"))
            keyStarButton.imageTintList = ColorStateList.valueOf(Color.parseColor("#303030"))
            key0Button.imageTintList = ColorStateList.valueOf(Color.parseColor("#303030"))
            FatalErrorReporter.setColorRes(this, R.color.white, numberLabel0)
            FatalErrorReporter.setColorRes(this, R.color.white, numberLabel1)
            FatalErrorReporter.setColorRes(this, R.color.white, numberLabel2)
            FatalErrorReporter.setColorRes(this, R.color.white, numberLabel3)
            FatalErrorReporter.setColorRes(this, R.color.white, numberLabel4)
            FatalErrorReporter.setColorRes(this, R.color.white, numberLabel5)
            FatalErrorReporter.setColorRes(this, R.color.white, numberLabel6)
            FatalErrorReporter.setColorRes(this, R.color.white, numberLabel7)
            FatalErrorReporter.setColorRes(this, R.color.white, numberLabel8)
            FatalErrorReporter.setColorRes(this, R.color.white, numberLabel9)
            FatalErrorReporter.setColorRes(this, R.color.white, numberLabelHash)
            FatalErrorReporter.setColorRes(this, R.color.white, numberLabelStar)
            FatalErrorReporter.setColorRes(this, R.color.white, label0)
            FatalErrorReporter.setColorRes(this, R.color.white, label2)
            FatalErrorReporter.setColorRes(this, R.color.white, label3)
            FatalErrorReporter.setColorRes(this, R.color.white, label4)
            FatalErrorReporter.setColorRes(this, R.color.white, label5)
            FatalErrorReporter.setColorRes(this, R.color.white, label6)
            FatalErrorReporter.setColorRes(this, R.color.white, label7)
            FatalErrorReporter.setColorRes(this, R.color.white, label8)
            FatalErrorReporter.setColorRes(this, R.color.white, label9)
        } else {
            phoneNumberField.setTextColor(resources.getColor(R.color.black))

        }

        // Must come after all the findViewById assignments above. Called earlier, the lateinit
        // reads inside setupListeners would throw UninitializedPropertyAccessException.
        setupListeners()

        // Posted from onCreateView, so it runs before mode 1 from onViewCreated when both use the
        // same 500 ms delay.
        Handler().postDelayed(DelayedFragmentTask(this,0), 500)

        return rootView
    }

    /**
     * A long press on 1–9 records the slot and opens the popup under that slot's word. Key 0
     * appends "+" to the end of the text rather than at the cursor. Star and hash are consumed
     * without action. Returning true for every view keeps the long press from also producing a
     * click.
     */
    override fun onLongClick(view: View): Boolean {
        when (view) {
            key1Button -> {
                speedDialSlot = 1
                showSpeedDialPopup("one")
              }
            key2Button -> {
                speedDialSlot = 2
                showSpeedDialPopup("two")
            }
            key3Button -> {
                speedDialSlot = 3
                showSpeedDialPopup("three")
            }
            key4Button -> {
                speedDialSlot = 4
                showSpeedDialPopup("four")
            }
            key5Button -> {
                speedDialSlot = 5
                showSpeedDialPopup("five")
            }
            key6Button -> {
                speedDialSlot = 6
                showSpeedDialPopup("six")
            }
            key7Button -> {
                speedDialSlot = 7
                showSpeedDialPopup("seven")
            }
            key8Button -> {
                speedDialSlot = 8
                showSpeedDialPopup("eight")
            }
            key9Button -> {
                speedDialSlot = 9
                showSpeedDialPopup("nine")
            }
            key0Button -> {
                // Unlike insertDigit, this always appends, whatever the cursor position.
                phoneNumberField.setText(phoneNumberField.text.toString() + "+")
            }
            keyStarButton -> {}
             keyHashButton -> {}
        }
        return true
    }

    /**
     * Places a call through TelecomManager on the first call-capable phone account. Without the
     * READ_PHONE_STATE permission it returns silently. With no accounts it shows the
     * sim_network_not_available toast. requireContext is called during the permission check, so
     * the fragment must be attached. Exceptions from the system calls are printed and swallowed.
     */
    fun placeCall(number: String) {
        try {
            val telecomManager = App.appInstance.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            telecomManager.getDefaultOutgoingPhoneAccount("tel")
            val accountList = SimAccounts.getCallCapablePhoneAccounts(App.appInstance)
            if (accountList.size > 0) {
                val extras = Bundle()
                // The account list is fetched a second time, and the call is placed only if this
                // list is also not empty.
                val accountList = SimAccounts.getCallCapablePhoneAccounts(App.appInstance)
                if (accountList.size > 0) {
                    // Selects the first account's handle and turns off video and speakerphone at
                    // call start.
                    extras.putParcelable("android.telecom.extra.PHONE_ACCOUNT_HANDLE", accountList[0].handle)
                    extras.putBoolean("android.telecom.extra.START_CALL_WITH_VIDEO_STATE", false)
                    extras.putBoolean("android.telecom.extra.START_CALL_WITH_SPEAKERPHONE", false)
                    telecomManager.placeCall(Uri.fromParts("tel", number, null), extras)
                }
            } else {
                Toast.makeText(
                    App.appInstance,
                    resources.getString(R.string.sim_network_not_available),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Opens a new untitled dialog with a transparent background and stores it in popupDialog,
     * replacing any earlier reference. It reads the number stored under the key and fills the
     * texts. With no number it shows the set prompt with cancel and set; otherwise it shows "Speed
     * dial for <number>" with edit and call. The number read, possibly null or empty, goes to
     * SetButtonClickListener.
     */
    fun showSpeedDialPopup(key: String) {
        try {
            popupDialog = Dialog(requireActivity())
            popupDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            popupDialog?.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            popupDialog?.setContentView(R.layout.speed_dial_popup_layout)
            // The dialog is shown before its views are looked up; setContentView has already
            // inflated them, so the lookups find them.
            popupDialog?.show()
            val numberText = popupDialog?.findViewById<TextView>(R.id.txtNumberText)
            val txtEdit = popupDialog?.findViewById<TextView>(R.id.txtEdit)
            val txtCall = popupDialog?.findViewById<TextView>(R.id.txtCall)
            AppPrefs(requireActivity())
            val number = AppPrefs.prefs!!.getString(key,"")
            // isNullOrEmpty already covers "", so a missing key and an empty value both lead to
            // the set prompt.
            if (number.isNullOrEmpty() || number.equals("")) {
                numberText?.text = getString(R.string.set_speed_dial_number)
                txtEdit?.text = getString(R.string.cancel)
                txtCall?.text = getString(R.string.set)
            } else {
                numberText?.text = "Speed dial for " + number
                txtEdit?.text = getString(R.string.edit)
                txtCall?.text = getString(R.string.call)
            }
            txtEdit?.setOnClickListener(SearchDialogClickListener(this,txtEdit))
            txtCall?.setOnClickListener(SetButtonClickListener(this,txtCall,number))
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
