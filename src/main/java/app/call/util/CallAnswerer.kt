package app.call.util

import android.app.AppOpsManager
import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.session.MediaSessionManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.telecom.Call
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import bf.r_2

import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.mireria.icaller.Dialermodule.Activity.ParentCallAcitvity
import com.mireria.icaller.R
import com.mireria.icaller.adsworld.App
import com.mireria.icaller.contactadd.AddContactActivity

import app.support.ContactHelper

import ie.b0_2
import ie.c0_2
import ie.d0_2
import ie.f1_2
import ie.k1_2
import ie.r0_2
import ie.u_2
import ie.v_2
import ie.z0_2
import ie.z_2

import app.calls.ActivityInitializer
import app.calls.CallManager

import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.RoundingMode
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.internal.UndeliveredElementException

import ma.m_2

import ne.s_2
import ne.t_2

import notification.MediaNotificationListener

import org.json.JSONException
import org.json.JSONObject

import phone.CallUtils

import support.FatalErrorReporter

import ads.core.bq0
import ads.core.e1_2
import ads.core.fr0
import ads.core.hx0
import ads.core.jb0
import ads.core.km
import ads.core.nr0
import ads.core.pg
import ads.core.rt0
import ads.core.tp0
import ads.core.xw0

import callservice.PhoneCallTracker

import u5.o_2
import u5.q_2

import x5.e0_2
import x5.k0_2

import z.n_2

import app.measurement.g4_2
import app.measurement.m4_2
import app.measurement.n0_2

import zd.l_2
import zd.p_2

abstract class CallAnswerer(kind: Int) {

  abstract fun getPosFloat(d1: Double, floatArray: FloatArray)

  abstract fun getPos(d1: Double, dArr: DoubleArray)

  abstract fun getContext(): Context

  abstract fun getTimePoints(): DoubleArray

  open fun hasEvents() = false

  open fun onAttach() {}

  open fun onDetach() {}

  open fun onEvent(event: a8.k_2) {}

  abstract fun onKeyEvent(keyCode: Int, event: KeyEvent): Boolean

  open fun onKeyUp(event: KeyEvent): Boolean {
    return false
  }

  open fun onRelease() {}

  open fun canScroll() = false

  abstract fun setSelected(p0: Boolean)

  abstract fun refresh()

  abstract fun setVisible(p: Boolean)

  abstract fun setTitle(p: CharSequence?)

  open fun createActionMode(v: i.v_2): l.c_2? {
    return null
  }

  open fun canCollapse() = false

  abstract fun isReady(): Boolean

  abstract fun setMuted(b: Boolean)

  abstract fun getFuture(): ListenableFuture<*>?

  abstract fun getCount(): Int

  abstract fun getValue(p0: Double): Double

  abstract fun getSlope(d1: Double, dArr: DoubleArray)

  companion object {
    @JvmField
    var pendingFlag: Boolean = false

    // Filled by launchParentCallActivity and reused while non-null.
    @JvmField
    var parentCallIntent: PendingIntent? = null

    // Standard Base64 alphabet: an index from 0 to 63 selects its character.
    @JvmField
    val base64Alphabet: ByteArray = byteArrayOf(
      'A'.code.toByte(),
      'B'.code.toByte(),
      'C'.code.toByte(),
      'D'.code.toByte(),
      'E'.code.toByte(),
      'F'.code.toByte(),
      'G'.code.toByte(),
      'H'.code.toByte(),
      'I'.code.toByte(),
      'J'.code.toByte(),
      'K'.code.toByte(),
      'L'.code.toByte(),
      'M'.code.toByte(),
      'N'.code.toByte(),
      'O'.code.toByte(),
      'P'.code.toByte(),
      'Q'.code.toByte(),
      'R'.code.toByte(),
      'S'.code.toByte(),
      'T'.code.toByte(),
      'U'.code.toByte(),
      'V'.code.toByte(),
      'W'.code.toByte(),
      'X'.code.toByte(),
      'Y'.code.toByte(),
      'Z'.code.toByte(),
      'a'.code.toByte(),
      'b'.code.toByte(),
      'c'.code.toByte(),
      'd'.code.toByte(),
      'e'.code.toByte(),
      'f'.code.toByte(),
      'g'.code.toByte(),
      'h'.code.toByte(),
      'i'.code.toByte(),
      'j'.code.toByte(),
      'k'.code.toByte(),
      'l'.code.toByte(),
      'm'.code.toByte(),
      'n'.code.toByte(),
      'o'.code.toByte(),
      'p'.code.toByte(),
      'q'.code.toByte(),
      'r'.code.toByte(),
      's'.code.toByte(),
      't'.code.toByte(),
      'u'.code.toByte(),
      'v'.code.toByte(),
      'w'.code.toByte(),
      'x'.code.toByte(),
      'y'.code.toByte(),
      'z'.code.toByte(),
      '0'.code.toByte(),
      '1'.code.toByte(),
      '2'.code.toByte(),
      '3'.code.toByte(),
      '4'.code.toByte(),
      '5'.code.toByte(),
      '6'.code.toByte(),
      '7'.code.toByte(),
      '8'.code.toByte(),
      '9'.code.toByte(),
      '+'.code.toByte(),
      '/'.code.toByte()
    )

    // Filled lazily by isTraceEnabled, together with traceTagValue.
    @JvmField
    var isTagEnabledMethod: Method? = null

    @JvmField
    var traceTagValue: Long = 0

    @JvmField
    val SHARED_STATE = ke.f_2()

    // Marker that findSegment compares by identity and hands back when a link holds it.
    @JvmField
    val CLOSED = w8.f_2("CLOSED", 3)

    @JvmField
    val INSTANCE_1 = nr0(1)

    @JvmField
    val INSTANCE_11 = nr0(11)

    @JvmField
    val INSTANCE_26 = nr0(26)

    @JvmField
    val HOLDER_11 = jb0(11)

    @JvmField
    val INSTANCE_0 = nr0(0)


    @JvmStatic
    fun buildLockScreenInfo(context: Context?, view: View?): JSONObject {
      val jsonObject = JSONObject()
      if (view != null) {
        try {
          t5.j_2.A.c
          jsonObject.put(
            "can_show_on_lock_screen",
            k0_2.B(view)
          )
          // A null context reports the keyguard as unlocked.
          val keyguardLocked = if (context != null) {
            val systemService = context.getSystemService("keyguard")
            (systemService is KeyguardManager && systemService.isKeyguardLocked)
          } else {
            false
          }
          jsonObject.put("is_keyguard_locked", keyguardLocked)
        } catch (e: JSONException) {
          e0_2.g("Unable to get lock screen information")
        }
      }
      return jsonObject
    }


    @JvmStatic
    fun buildScrollViewInfo(view: View?): JSONObject {
      val jSONObject = JSONObject()
      if (view != null) {
        try {
          val kg1 = pg.S6
          val d1 = q_2.d
          // S6 picks the check: any ScrollView ancestor, or else a position in the nearest
          // AdapterView ancestor. Exceptions are swallowed, so the object may come back empty.
          if (d1.c.a(kg1) as Boolean) {
            t5.j_2.A.c
            var view2 = view.parent
            while (view2 != null && view2 !is ScrollView) {
              view2 = view2.parent
            }
            jSONObject.put("contained_in_scroll_view", view2 != null)
          } else {
            t5.j_2.A.c
            var iParent: ViewParent? = view.parent
            while (iParent != null && iParent !is AdapterView<*>) {
              iParent = iParent.parent
            }
            val position =
              if (iParent != null) (iParent as AdapterView<*>).getPositionForView(view) else -1
            jSONObject.put("contained_in_scroll_view", position != -1)
          }
        } catch (e: Exception) {
        }
      }
      return jSONObject
    }

    @JvmStatic
    fun buildLogTag(str: String): String {
      // Older releases throw from Log.isLoggable for tags over 23 characters, so the prefixed tag
      // is cut. A 20-character str makes 29 characters, trimmed to 23.
      if (Build.VERSION.SDK_INT >= 26) {
        return "TRuntime.$str"
      }
      val concat = "TRuntime.".plus(str)
      if (concat.length > 23) {
        return concat.substring(0, 23)
      }
      return concat
    }

    @JvmStatic
    fun buildNativeAdViewJson(context: Context?, view: View?): JSONObject {
      val jSONObject = JSONObject()
      if (view != null) {
        try {
          val iArr = IntArray(2)
          view.getLocationOnScreen(iArr)
          val iArr2 = intArrayOf(view.measuredWidth, view.measuredHeight)
          var iParent = view.parent
          // The visible size is clipped by each ViewGroup ancestor's measured size, so the
          // smallest ancestor caps it.
          while (iParent is ViewGroup) {
            iArr2[0] = Math.min(iParent.measuredWidth, iArr2[0])
            iArr2[1] = Math.min(iParent.measuredHeight, iArr2[1])
            iParent = iParent.parent
          }
          val jSONObject2 = JSONObject()
          val client = o_2.f
          val a2 = client.a
          try {
            jSONObject2.put("width", a2.d(context, view.measuredWidth))
            jSONObject2.put("height", a2.d(context, view.measuredHeight))
            jSONObject2.put("x", a2.d(context, iArr[0]))
            jSONObject2.put("y", a2.d(context, iArr[1]))
            jSONObject2.put("maximum_visible_width", a2.d(context, iArr2[0]))
            jSONObject2.put("maximum_visible_height", a2.d(context, iArr2[1]))
            jSONObject2.put("relative_to", "window")
            jSONObject.put("frame", jSONObject2)
            val rect = Rect()
            val globalVisibleRect = view.getGlobalVisibleRect(rect)
            val zero: JSONObject
            // When no part of the view is visible, zero size is reported at its on-screen
            // position.
            if (globalVisibleRect) {
              zero = buildRectJson(context, rect)
            } else {
              zero = JSONObject()
              zero.put("width", 0)
              zero.put("height", 0)
              zero.put("x", a2.d(context, iArr[0]))
              zero.put("y", a2.d(context, iArr[1]))
              zero.put("relative_to", "window")
            }
            jSONObject.put("visible_bounds", zero)
          } catch (e1: Exception) {
            e0_2.g("Unable to get native ad view bounding box")
          }
        } catch (e1: Exception) {
          e0_2.g("Unable to get native ad view bounding box")
        }
        if (q_2.d.c.a(pg.u5) as Boolean) {
          val iParent2 = view.parent
          val templateName: String
          if (iParent2 != null) {
            // The template name is read by reflection from the parent. A parent without
            // getTemplateTypeName gives "" and type 0.
            templateName = try {
              val result =
                iParent2.javaClass.getMethod("getTemplateTypeName")
                  .invoke(iParent2) as String
              result
            } catch (unused: NoSuchMethodException) {
              ""
            } catch (unused2: SecurityException) {
              e0_2.i(6)
              ""
            } catch (unused2: IllegalAccessException) {
              e0_2.i(6)
              ""
            } catch (unused2: InvocationTargetException) {
              e0_2.i(6)
              ""
            }
          } else {
            templateName = ""
          }
          val templateType: Int
          when (templateName) {
            "small_template" -> templateType = 1
            "medium_template" -> templateType = 2
            else -> {
              templateType = 0
            }
          }
          try {
            jSONObject.put("native_template_type", templateType)
          } catch (e3: JSONException) {
            e0_2.i(6)
          }
        }
        if (q_2.d.c.a(pg.U6) as Boolean) {
          try {
            val layoutParams = view.layoutParams
            var objectSafe: Int
            // -2 gives 3, -1 gives 2, and any other width gives 1.
            objectSafe =
              if (layoutParams.width != -2) (if (layoutParams.width != -1) 2 else 3) else 4
            jSONObject.put("view_width_layout_type", objectSafe - 1)
            var objectSafe2: Int
            objectSafe2 =
              if (layoutParams.height != -2) (if (layoutParams.height != -1) 2 else 3) else 4
            jSONObject.put("view_height_layout_type", objectSafe2 - 1)
          } catch (e1: Exception) {
            e0_2.a("Unable to get native ad view layout types")
          }
        }
      }
      return jSONObject
    }

    @JvmStatic
    fun isPackageListed(context: Context?, bq: bq0): Boolean {
      // A false N rejects before any flag is read.
      if (!bq.N) {
        return false
      }
      val kg1 = pg.X6
      val d1 = q_2.d
      // When X6 is on, a7 decides alone and the package list is ignored.
      if (d1.c.a(kg1) as Boolean) {
        return d1.c.a(pg.a7) as Boolean
      }
      // Y6 is a semicolon-separated list such as "a.b;c.d", and the app's own package must equal
      // one entry exactly. An empty list or a null context gives false.
      val kg2 = pg.Y6
      val obj = d1.c.a(kg2) as String
      if (!obj.isEmpty() && context != null) {
        val packageName = context.packageName
        val all = fr0.f0(xw0(';')).i0(obj) as hx0
        while (all.a()) {
          if (all.b() as String == packageName) {
            return true
          }
        }
      }
      return false
    }

    @JvmStatic
    fun isVersionSupported(i1: Int): Boolean {
      val kg1 = pg.V2
      val d1 = q_2.d
      if (d1.c.a(kg1) as Boolean) {
        val kg2 = pg.W2
        // Versions above 15299999 are refused only while V2 is on and W2 is off; otherwise every
        // version passes.
        if (!(d1.c.a(kg2) as Boolean) && i1 > 15299999) {
          return false
        }
      }
      return true
    }

    // Maps a single-bit type to its bit position; for example, 16 gives 4. Zero, combined bits or
    // bits above 256 throw.
    @JvmStatic
    fun typeToIndex(type: Int): Int {
      return when (type) {
        1 -> 0
        2 -> 1
        4 -> 2
        8 -> 3
        16 -> 4
        32 -> 5
        64 -> 6
        128 -> 7
        256 -> 8
        else -> throw IllegalArgumentException(
          FatalErrorReporter.concat("type needs to be >= FIRST and <= LAST, type=", type)
        )
      }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun buildRectJson(context: Context?, rect: Rect): JSONObject {
      val jSONObject = JSONObject()
      val client = o_2.f
      jSONObject.put("width", client.a.d(context, rect.right - rect.left))
      val converter = client.a
      jSONObject.put("height", converter.d(context, rect.bottom - rect.top))
      jSONObject.put("x", converter.d(context, rect.left))
      jSONObject.put("y", converter.d(context, rect.top))
      jSONObject.put("relative_to", "self")
      return jSONObject
    }

    @JvmStatic
    fun isTraceEnabled(): Boolean {
      try {
        // Once reflection has filled isTagEnabledMethod, the direct Trace.isEnabled path is
        // skipped. Where that method is missing, the error falls through to reflection.
        if (isTagEnabledMethod == null) {
          return Trace.isEnabled()
        }
      } catch (unused: NoSuchMethodError) {
        // Fall through
      } catch (unused: NoClassDefFoundError) {
        // Fall through
      }

      try {
        if (isTagEnabledMethod == null) {
          traceTagValue = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
          isTagEnabledMethod =
            Trace::class.java.getMethod("isTagEnabled", *arrayOf(java.lang.Long.TYPE))
        }
        return isTagEnabledMethod!!.invoke(
          null,
          *arrayOf(java.lang.Long.valueOf(traceTagValue))
        ) as Boolean
      } catch (e1: Exception) {
        // A failure thrown by isTagEnabled itself is rethrown unwrapped. Any other reflection
        // failure reports tracing as off.
        if (e1 is InvocationTargetException) {
          val cause = e1.cause
          if (cause is RuntimeException) {
            throw cause
          }
          throw RuntimeException(cause)
        }
        return false
      }
    }

    @JvmStatic
    fun startCoroutine(
      scope: u_2,
      block: p_2
    ) {
      var context = ja.a_2.d0(scope.d(), td.i_2.w, true)
      val dispatcher = d0_2.a
      // d0_2.a is added only when the merged context is not already it and has no element under
      // t.a_2.S.
      if (context !== dispatcher && context.j(t.a_2.S) == null) {
        context = context.k(dispatcher)
      }
      val coroutine = f1_2(context, true)
      coroutine.U(1, coroutine, block)
    }

    @JvmStatic
    fun minusKeyElement(
      element: td.f_2,
      key: td.g_2
    ): td.h_2 {
      if (m_2.a(element.key, key)) {
        return td.i_2.w
      } else {
        return element
      }
    }

    @JvmStatic
    fun createCoroutine(
      scope: ne.d_2,
      block: p_2
    ): z_2 {
      var context = ja.a_2.d0(scope.d(), td.i_2.w, true)
      val dispatcher = d0_2.a
      if (context !== dispatcher && context.j(t.a_2.S) == null) {
        context = context.k(dispatcher)
      }
      val coroutine = z_2(context, true)
      coroutine.U(1, coroutine, block)
      return coroutine
    }

    // Parses comma-separated key=value pairs into params. A key without = maps to null.
    @JvmStatic
    fun parseHeaderParams(str: String?, params: xa.a_2) {
      if (str == null) {
        return
      }
      var i1 = 0
      while (i1 < str.length) {
        var pos = indexOfAny(str, i1, "=,")
        val substring = str.substring(i1, pos).trim()
        var charAt: Char
        val str2: String?
        if (pos == str.length || str[pos] == ',') {
          pos = pos + 1
          str2 = null
        } else {
          pos = pos + 1
          while (pos < str.length) {
            charAt = str[pos]
            if (charAt != ' ') {
              if (charAt != '\t') {
                break
              }
            }
            pos = pos + 1
          }
          // A quoted value runs to the next quote, keeping commas and handling no escapes. A
          // missing closing quote runs it to the end of str.
          if (pos < str.length && str[pos] == '\"') {
            pos = pos + 1
            val closingQuote = indexOfAny(str, pos, "\"")
            str2 = str.substring(pos, closingQuote)
            pos = closingQuote + 1
          } else {
            // An unquoted value is trimmed and ends at the next comma or at the end of str.
            val valueStart = pos
            pos = indexOfAny(str, pos, ",")
            str2 = str.substring(valueStart, pos).trim()
          }
        }
        params.o(substring, str2)
        i1 = pos
      }
    }

    @JvmStatic
    fun dispatchResume(
      task: c0_2,
      delegate: td.d_2,
      undispatched: Boolean
    ) {
      val state = task.k()
      val exception = task.f(state)
      // A failure is wrapped by failureResult, so the delegate always receives a single result
      // value.
      val result: Any? = if (exception != null) failureResult(exception) else task.g(state)
      if (undispatched) {
        val dispatched = delegate as ne.g_2
        val continuation = dispatched.A
        val context = continuation.context
        // The thread context is updated before resuming and restored in finally, unless completion
        // exists and V() returns false.
        val oldValue = m4_2.u(context, dispatched.C)
        val completion =
          if (oldValue !== m4_2.d) ja.a_2.F0(continuation, context, oldValue) else null
        try {
          dispatched.A.e(result)
        } finally {
          if (completion == null || completion.V()) m4_2.s(context, oldValue)
        }
      } else delegate.e(result)
    }

    @JvmStatic
    fun sendSms(app: App, s1: String) {
      try {
        val sendIntent =
          Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + s1))
        sendIntent.addFlags(268435456)
        app.startActivity(sendIntent)
      } catch (e: Exception) {
      }
    }

    @JvmStatic
    fun openWhatsApp(app: App, phoneNumber: String) {
      var phoneNumber = phoneNumber
      val appInstance = App.instance
      try {
        val cleaned = phoneNumber.replace("?", "")
          .replace("-", "")
          .replace("(", "")
          .replace(")", "")
          .replace(" ", "")
          .replace("/", "")
          .replace(".", "")

        // "+44 20-7" gives 44207. A leading 0 is dropped and replaced by the country code, so
        // "0171 234" gives the code followed by 171234. Any other number just gets the code
        // prefixed. If normalizing throws, the number is used as passed.
        phoneNumber = if (cleaned.startsWith("+")) {
          cleaned.replace("[\\D]".toRegex(), "")
        } else if (cleaned.startsWith("0")) {
          val withoutLeadingZero = cleaned.replace("[\\D]".toRegex(), "").substring(1)
          CallUtils.getCountryCode(appInstance) + withoutLeadingZero
        } else {
          CallUtils.getCountryCode(appInstance) + cleaned
        }
      } catch (ignore: Exception) {
      }

      val sendIntent = Intent("android.intent.action.VIEW")
      sendIntent.addFlags(268435456)
      sendIntent.setPackage("com.whatsapp")
      sendIntent.data = Uri.parse("https://api.whatsapp.com/send?phone=$phoneNumber")

      // Starts only when an activity resolves for that package; otherwise a toast is shown.
      if (sendIntent.resolveActivity(app.packageManager) != null) {
        app.startActivity(sendIntent)
      } else {
        Toast.makeText(app, "Whatsapp  not installed in your phone", Toast.LENGTH_SHORT).show()
      }
    }

    @JvmStatic
    fun setBackPressedOwner(
      view: View,
      onBackPressedDispatcherOwner: d.o_2
    ) {
      view.setTag(
        R.id.view_tree_on_back_pressed_dispatcher_owner,
        onBackPressedDispatcherOwner
      )
    }

    @JvmStatic
    fun answerIncomingCall(context: Context, call: Call?) {
      val inCallService = CallManager.instance
      inCallService?.ringer?.d()
      // The key is recorded as answered before answering starts, so it stays recorded even if
      // every route fails.
      PhoneCallTracker.instance.answeredCalls.add(ActivityInitializer.activeCallKey)
      answerCallFallback(context, call)
    }

    @JvmStatic
    fun endCallWithMessage(context: Context, call: Call?, reason: String?) {
      val inCallService = CallManager.instance
      inCallService?.ringer?.d()
      rejectCall(context, call, reason)
    }

    @JvmStatic
    fun answerRingingCall(context: Context): Boolean {
      if (Build.VERSION.SDK_INT >= 26) {
        val telecomManager =
          context.getSystemService("telecom") as TelecomManager
        // Either permission check returning 0 is enough. If neither does, false is returned and
        // nothing is sent.
        if (g0.e_2.a(context, "android.permission.ANSWER_PHONE_CALLS") == 0 ||
          g0.e_2.a(context, "android.permission.MODIFY_PHONE_STATE") == 0
        ) {
          telecomManager.acceptRingingCall()
          return true
        }
        return false
      } else {
        // With this manufacturer and no wired headset, a headset-plug broadcast is sent before the
        // key event and again in finally, whether or not the key event succeeded.
        val htcWithoutHeadset = "htc" == Build.MANUFACTURER.lowercase(Locale.US) &&
          !(context.getSystemService("audio") as AudioManager).isWiredHeadsetOn
        if (htcWithoutHeadset) {
          sendHeadsetPlugIntent(context)
        }
        try {
          Runtime.getRuntime().exec("input keyevent " + Integer.toString(79))
        } catch (ignore: Exception) {
          // The key goes out as ordered down and up broadcasts only when the shell command cannot
          // be started.
          val intent = Intent("android.intent.action.MEDIA_BUTTON").putExtra(
            "android.intent.extra.KEY_EVENT",
            KeyEvent(0, 79)
          )
          val intent2 = Intent("android.intent.action.MEDIA_BUTTON").putExtra(
            "android.intent.extra.KEY_EVENT",
            KeyEvent(1, 79)
          )
          context.sendOrderedBroadcast(intent, "android.permission.CALL_PRIVILEGED")
          context.sendOrderedBroadcast(intent2, "android.permission.CALL_PRIVILEGED")
        } finally {
          if (htcWithoutHeadset) sendHeadsetPlugIntent(context)
        }
        // Returns false even after sending events, so callers go on to their own fallbacks.
        return false
      }
    }

    // Tries each answering route in turn: Call.answer, then answerRingingCall, then synthetic key
    // events, then broadcasts.
    @JvmStatic
    fun answerCallFallback(context: Context, call: Call?) {
      if (call != null) {
        try {
          call.answer(0)
          return
        } catch (e1: Exception) {
        }
      }
      val applicationContext = context.applicationContext
      try {
        // Below API 26, answerRingingCall returns false even after sending key events, so the
        // routes below still run.
        if (answerRingingCall(context)) {
          return
        }
        val audioManager = applicationContext.getSystemService("audio") as AudioManager
        // With notification access, ACTION_UP goes to every active media session. Without it, a
        // down/up pair goes through AudioManager.
        if (MediaNotificationListener.isEnabled(context)) {
          for (controller in (context.getSystemService("media_session") as MediaSessionManager).getActiveSessions(
            ComponentName(
              context,
              MediaNotificationListener::class.java
            )
          )) {
            controller.dispatchMediaButtonEvent(
              KeyEvent(
                KeyEvent.ACTION_UP,
                KeyEvent.KEYCODE_HEADSETHOOK
              )
            )
          }
        } else {
          val event = KeyEvent(0, 79)
          val event2 = KeyEvent(1, 79)
          audioManager.dispatchMediaKeyEvent(event)
          audioManager.dispatchMediaKeyEvent(event2)
        }
      } catch (e1: Exception) {
        // Broadcast route, reached only when an earlier step threw.
        val intent = Intent("android.intent.action.MEDIA_BUTTON").putExtra(
          "android.intent.extra.KEY_EVENT",
          KeyEvent(0, 79)
        )
        val intent2 = Intent("android.intent.action.MEDIA_BUTTON").putExtra(
          "android.intent.extra.KEY_EVENT",
          KeyEvent(1, 79)
        )
        applicationContext.sendOrderedBroadcast(intent, "android.permission.CALL_PRIVILEGED")
        applicationContext.sendOrderedBroadcast(intent2, "android.permission.CALL_PRIVILEGED")
      } catch (ignore: Throwable) {
      }
    }

    // Puts widget into a group for the orientation (0 uses r0, 1 uses s0, and -1 means none yet)
    // and spreads that group through the widget's connections. Returns the group that holds it.
    @JvmStatic
    fun createWidgetGroup(
      widget: y.f_2,
      orientation: Int,
      groups: ArrayList<n_2>,
      group: n_2?
    ): n_2? {
      var current: n_2? = group
      val groupId: Int = if (orientation == 0) widget.r0 else widget.s0
      // If the widget is already in the group passed in, nothing changes.
      if (groupId == -1 || current != null && groupId == current.b) {
        if (groupId != -1) {
          return current
        }
      } else {
        var index = 0
        while (true) {
          if (index >= groups.size) {
            break
          }
          val candidate: n_2 = groups[index]
          // If the widget already belongs to another group, the passed-in group is merged into it
          // through c and dropped from groups, so only one survives.
          if (candidate.b == groupId) {
            if (current != null) {
              current.c(orientation, candidate)
              groups.remove(current)
            }
            current = candidate
            break
          }
          index++
        }
      }
      if (current == null) {
        // A container with no id for this orientation joins the group of its first child that has
        // one.
        if (widget is y.l_2) {
          var index = 0
          var childGroupId = -1
          while (true) {
            if (index >= widget.u0) {
              break
            }
            val child: y.f_2 = widget.t0[index]
            if (orientation == 0) {
              childGroupId = child.r0
              if (childGroupId != -1) {
                break
              }
            }
            if (orientation == 1) {
              childGroupId = child.s0
              if (childGroupId != -1) {
                break
              }
            }
            index++
          }
          if (childGroupId != -1) {
            for (i in groups.indices) {
              val candidate: n_2 = groups[i]
              if (candidate.b == childGroupId) {
                current = candidate
                break
              }
            }
          }
        }
        if (current == null) {
          current = n_2(orientation)
        }
        groups.add(current)
      }
      val added: Boolean
      // The contains check ends the recursion: a widget reached again through another connection
      // is not walked twice.
      if (current.a.contains(widget)) {
        added = false
      } else {
        current.a.add(widget)
        added = true
      }
      if (added) {
        if (widget is y.j_2) {
          widget.w0.c(if (widget.x0 == 0) 1 else 0, current, groups)
        }
        val id: Int = current.b
        // Orientation 0 spreads through J and L, orientation 1 through K, N and M; Q is spread in
        // both cases.
        if (orientation == 0) {
          widget.r0 = id
          widget.J.c(orientation, current, groups)
          widget.L.c(orientation, current, groups)
        } else {
          widget.s0 = id
          widget.K.c(orientation, current, groups)
          widget.N.c(orientation, current, groups)
          widget.M.c(orientation, current, groups)
        }
        widget.Q.c(orientation, current, groups)
      }
      return current
    }

    @JvmStatic
    fun parseSeiPayload(l: Long, rt: rt0, outputs: Array<e1_2>) {
      val u = rt.u()
      // Bit 0x40 gates processing. The low 5 bits give the entry count, and each entry is 3 bytes,
      // so a count of 5 means 15 bytes.
      if (u and 0x40 != 0) {
        val ccCount = u and 0x1f
        rt.j(1)
        val start = rt.b
        for (output in outputs) {
          val sampleLength = ccCount * 3
          // Rewinding to start before each output gives every output the same bytes.
          rt.i(start)
          output.d(sampleLength, rt)
          // Checks that l is not that sentinel value before the sample is written.
          g4_2.S(l != -9223372036854775807L)
          output.b(l, 1, sampleLength, 0, null)
        }
      }
    }

    // Walks the SEI messages of a NAL unit and hands matching caption payloads to parseSeiPayload.
    @JvmStatic
    fun parseSeiMessages(l: Long, rt: rt0, outputs: Array<e1_2>) {
      while (true) {
        // One remaining byte or fewer ends the walk, so a trailing byte after the last message is
        // never read as a header.
        if (rt.c - rt.b <= 1) {
          return
        }
        // Type and size each use 255-continuation coding: every 255 byte adds 255 and reading goes
        // on. For example, bytes 255, 255, 10 give 520. Running out of data marks the field -1.
        var payloadType = 0
        var read = 0
        do {
          if (rt.c - rt.b == 0) {
            payloadType = -1
            break
          }
          read = rt.u()
          payloadType += read
        } while (read == 255)
        var payloadSize = 0
        do {
          if (rt.c - rt.b == 0) {
            payloadSize = -1
            break
          }
          read = rt.u()
          payloadSize += read
        } while (read == 255)
        val b = rt.b
        var next = b + payloadSize
        // A truncated field (-1) or a size past the buffer end counts as malformed. The position
        // then jumps to the end rather than to b + payloadSize.
        if (payloadSize != -1 && payloadSize <= rt.c - b) {
          // Only type 4 with at least 8 bytes is inspected, and every header field must match.
          // Provider 49 also needs its 4-byte identifier read before dataType.
          if (payloadType == 4 && payloadSize >= 8) {
            val header = rt.u()
            val provider = rt.x()
            var identifier = 0
            if (provider == 49) {
              identifier = rt.p()
            }
            val dataType = rt.u()
            if (provider == 47) {
              // Provider 47 has one extra byte before the data type payload, which is skipped.
              rt.j(1)
            }
            var matches = header == 181 && (provider == 49 || provider == 47) && dataType == 3
            if (provider == 49) {
              matches = matches and (identifier == 1195456820)
            }
            if (matches) {
              parseSeiPayload(l, rt, outputs)
            }
          }
        } else {
          tp0.e("Skipping remainder of malformed SEI NAL unit.")
          next = rt.c
        }
        // Always reposition to the computed end, so whatever the inner parse read or left unread
        // does not shift the next message.
        rt.i(next)
      }
    }

    @JvmStatic
    fun firstEntryMap(map: LinkedHashMap<*, *>): Map<*, *> {
      // An empty map throws NoSuchElementException.
      val entry = map.entries.iterator().next()
      return Collections.singletonMap(entry.key, entry.value)
    }

    @JvmStatic
    fun failureResult(exception: Throwable): rd.d_2 {
      return rd.d_2(exception)
    }

    @JvmStatic
    fun charsEqualIgnoreCase(
      c1: Char,
      c2: Char,
      z1: Boolean
    ): Boolean {
      if (c1 == c2) {
        return true
      }
      if (!z1) {
        return false
      }
      val upperCase1 = Character.toUpperCase(c1)
      val upperCase2 = Character.toUpperCase(c2)
      if (upperCase1 != upperCase2) {
        // Some characters compare equal only after their uppercased forms are lowered again, so
        // both steps are needed.
        if (Character.toLowerCase(upperCase1) != Character.toLowerCase(upperCase2)) {
          return false
        }
      }
      return true
    }

    @JvmStatic
    fun sendHeadsetPlugIntent(context: Context) {
      val intent = Intent("android.intent.action.HEADSET_PLUG")
      intent.addFlags(1073741824)
      // State 0 reports the headset as unplugged. A failed broadcast is ignored.
      intent.putExtra("state", 0)
      intent.putExtra("name", "mysms")
      try {
        context.sendOrderedBroadcast(intent, null)
      } catch (ignore: Exception) {
      }
    }

    @JvmStatic
    fun callUndeliveredHandler(
      onUndelivered: l_2,
      element: Any?,
      e1: UndeliveredElementException?
    ): UndeliveredElementException? {
      try {
        onUndelivered.g(element)
      } catch (th: Throwable) {
        // The first failure becomes a new UndeliveredElementException. A later one is attached to
        // e1 through v_2.a and e1 is returned, so repeated calls gather into one exception. When
        // e1's cause is this same throwable, a fresh wrapper is returned instead.
        if (e1 == null || e1.cause === th) {
          return UndeliveredElementException(
            th,
            ne.e_2.h("Exception in undelivered element handler for ", element)
          )
        }
        v_2.a(e1, th)
      }
      return e1
    }

    @JvmStatic
    fun setDrawableTintList(drawable: Drawable, colorStateList: ColorStateList?) {
      k0.b_2.h(drawable, colorStateList)
    }

    @JvmStatic
    fun setDrawableTintMode(drawable: Drawable, mode: PorterDuff.Mode?) {
      k0.b_2.i(drawable, mode)
    }

    @JvmStatic
    fun unwrapDrawable(drawable: Drawable?): Drawable? {
      var d: Drawable? = drawable
      if (d is k0.h_2) {
        d = null
      }
      return d
    }

    @JvmStatic
    fun setDrawableTint(drawable: Drawable, i10: Int) {
      k0.b_2.g(drawable, i10)
    }

    @JvmStatic
    fun cancelJob(context: td.h_2, cause: CancellationException?) {
      val job = context.j(km.F) as r0_2?
      if (job != null) {
        (job as z0_2).p(cause)
      }
    }

    @JvmStatic
    fun runBlockingCoroutine(continuation: vd.c_2, context: td.h_2, block: p_2): Any? {
      val oldContext = continuation.context
      val newContext: td.h_2 = if (!ja.a_2.m0(context)) oldContext.k(context) else ja.a_2.d0(
        oldContext,
        context,
        false
      )
      // A job that b() reports false aborts before the block starts, throwing w().
      val job = newContext.j(km.F) as r0_2?
      if (job != null && !job.b()) {
        throw (job as z0_2).w()
      }
      // Three paths: an identical context runs the block in place, a different element under
      // t.a_2.S forces a dispatch, and otherwise the block runs undispatched with the thread
      // context swapped and restored in finally.
      val result: Any?
      if (newContext === oldContext) {
        val scopeCoroutine = s_2(continuation, newContext)
        result = m_2.z(scopeCoroutine, scopeCoroutine, block)
      } else {
        val interceptorKey = t.a_2.S
        if (!m_2.a(newContext.j(interceptorKey), oldContext.j(interceptorKey))) {
          val dispatchedCoroutine = b0_2(continuation, newContext)
          try {
            n0_2.f(m_2.o(m_2.f(dispatchedCoroutine, dispatchedCoroutine, block)), rd.g_2.a, null)
          } catch (th: Throwable) {
            dispatchedCoroutine.e(failureResult(th))
            throw th
          }
          // Race with the dispatched block. State 0 means no result yet, and winning the
          // compare-and-set to 1 makes this call return COROUTINE_SUSPENDED. State 2 lets the
          // result be read synchronously below. Any other state is an error.
          var suspended = false
          while (true) {
            val updater = b0_2.A
            val state = updater.get(dispatchedCoroutine)
            if (state != 0) {
              if (state != 2) {
                throw IllegalStateException("Already suspended")
              }
              break
            }
            if (updater.compareAndSet(dispatchedCoroutine, 0, 1)) {
              suspended = true
              break
            }
          }
          if (suspended) {
            return ud.a_2.COROUTINE_SUSPENDED
          }
          val value = r_2.P(dispatchedCoroutine.C())
          // A value wrapped in ie.p_2 is thrown as its a instead of being returned.
          if (value is ie.p_2) {
            throw value.a
          }
          return value
        }
        val undispatchedCoroutine = k1_2(continuation, newContext)
        val coroutineContext = undispatchedCoroutine.y
        val oldValue = m4_2.u(coroutineContext, null)
        try {
          result = m_2.z(undispatchedCoroutine, undispatchedCoroutine, block)
        } finally {
          m4_2.s(coroutineContext, oldValue)
        }
      }
      return result
    }

    @JvmStatic
    fun rejectCall(context: Context?, call: Call?, reason: String?) {
      if (context == null) return
      if (call != null) try {
        // A non-null reason rejects with that text; null rejects without a message.
        if (reason == null) {
          call.reject(false, null)
        } else {
          call.reject(true, reason)
        }
        return
      } catch (ignore: Exception) {
      }
      // An exception escaping this block ends the method without the key-event routes below.
      try {
        var endAnswered = false
        // On API 28 and later, with the permission check passing, n.z0_2.n runs and the method
        // stops there.
        if (Build.VERSION.SDK_INT >= 28) {
          val telecomManager =
            context.getSystemService("telecom") as TelecomManager?
          if (telecomManager != null &&
            g0.e_2.a(context, "android.permission.ANSWER_PHONE_CALLS") == 0
          ) {
            n.z0_2.n(telecomManager)
            endAnswered = true
          }
        }
        if (endAnswered) return
        try {
          val telephonyManager = context.getSystemService("phone") as TelephonyManager
          val method: Method =
            Class.forName(telephonyManager.javaClass.name).getDeclaredMethod("getITelephony")
          method.isAccessible = true
          FatalErrorReporter.checkValue(method.invoke(telephonyManager))
          throw NullPointerException()
        } catch (ignore: Exception) {
        }
      } catch (e: Exception) {
        e.printStackTrace()
        return
      }
      try {
        val audioManager =
          App.instance.getSystemService("audio") as AudioManager
        // The same two key-event routes as answerCallFallback, each followed by a task posted to
        // the main looper.
        if (MediaNotificationListener.isEnabled(context)) {
          for (controller in (context.getSystemService("media_session") as MediaSessionManager).getActiveSessions(
            ComponentName(
              context,
              MediaNotificationListener::class.java
            )
          )) {
            controller.dispatchMediaButtonEvent(
              KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
            )
            Handler(Looper.getMainLooper()).post(f7.l_2(15, controller))
          }
        } else {
          val keyEvent = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)
          val keyEvent2 = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
          audioManager.dispatchMediaKeyEvent(keyEvent)
          audioManager.dispatchMediaKeyEvent(keyEvent2)
          Handler(Looper.getMainLooper()).post(
            f7.l_2(
              17,
              audioManager
            )
          )
        }
      } catch (ignore: Exception) {
      }
    }

    // Multiplies, returning Long.MAX_VALUE or Long.MIN_VALUE when the product overflows.
    @JvmStatic
    fun multiplySaturated(a: Long, b: Long): Long {
      // The leading zeros and leading ones of both operands bound the product's size. A total
      // above 65 surely fits, below 64 surely overflows, and 64 or 65 needs the division check.
      val leadingZeros = java.lang.Long.numberOfLeadingZeros(a) +
        java.lang.Long.numberOfLeadingZeros(a.inv()) +
        java.lang.Long.numberOfLeadingZeros(b) +
        java.lang.Long.numberOfLeadingZeros(b.inv())
      if (leadingZeros > Long.SIZE_BITS + 1) {
        return a * b
      }
      // Follows the sign of the true product. Differing signs give MAX + 1, which wraps to
      // Long.MIN_VALUE, and equal signs give Long.MAX_VALUE.
      val limit = ((a xor b) ushr (Long.SIZE_BITS - 1)) + Long.MAX_VALUE
      // b == Long.MIN_VALUE with negative a always overflows. The division check below would miss
      // a == -1, because MIN_VALUE / -1 wraps back to MIN_VALUE.
      if ((leadingZeros < Long.SIZE_BITS) or ((b == Long.MIN_VALUE) and (a < 0L))) {
        return limit
      }
      val result = a * b
      if (a != 0L && result / a != b) {
        return limit
      }
      return result
    }

    @JvmStatic
    fun buildClickJson(
      assetName: String?,
      context: Context?,
      adWebViewRelativeStart: Point,
      adWebViewRelativeEnd: Point
    ): JSONObject? {
      val jSONObject: JSONObject
      try {
        jSONObject = JSONObject()
      } catch (unused: Exception) {
        e0_2.i(6)
        return null
      }
      try {
        var clickPoint: JSONObject? = null
        val jSONObject2 = JSONObject()
        try {
          val client = o_2.f
          jSONObject2.put(
            "x",
            client.a.d(context, adWebViewRelativeEnd.x)
          )
          jSONObject2.put(
            "y",
            client.a.d(context, adWebViewRelativeEnd.y)
          )
          jSONObject2.put(
            "start_x",
            client.a.d(context, adWebViewRelativeStart.x)
          )
          jSONObject2.put(
            "start_y",
            client.a.d(context, adWebViewRelativeStart.y)
          )
          clickPoint = jSONObject2
        } catch (unused: JSONException) {
          e0_2.i(6)
        }
        // When the coordinates fail, clickPoint stays null and org.json's put removes the key, so
        // click_point is absent.
        jSONObject.put("click_point", clickPoint)
        jSONObject.put("asset_id", assetName)
        return jSONObject
      } catch (unused: Exception) {
      }
      e0_2.i(6)
      return jSONObject
    }

    @JvmStatic
    fun buildAssetViewsJson(
      context: Context?,
      map: Map<*, *>?,
      map2: Map<*, *>?,
      clickView: View?,
      mediaViewScaleType: ImageView.ScaleType?
    ): JSONObject {
      val jSONObject = JSONObject()
      // A null map or a null clickView yields an empty object.
      if (map != null) {
        if (clickView != null) {
          val iArr = IntArray(2)
          clickView.getLocationOnScreen(iArr)
          // Entries whose weak reference has been cleared are skipped. Positions are relative to
          // clickView's screen location.
          for (entry in map.entries) {
            val view = (entry.value as WeakReference<*>).get() as View?
            if (view != null) {
              val iArr2 = IntArray(2)
              view.getLocationOnScreen(iArr2)
              val jSONObject2 = JSONObject()
              val jSONObject3 = JSONObject()
              try {
                val a2 = o_2.f.a
                jSONObject3.put("width", a2.d(context, view.measuredWidth))
                jSONObject3.put("height", a2.d(context, view.measuredHeight))
                jSONObject3.put("x", a2.d(context, iArr2[0] - iArr[0]))
                jSONObject3.put("y", a2.d(context, iArr2[1] - iArr[1]))
                jSONObject3.put("relative_to", "ad_view")
                jSONObject2.put("frame", jSONObject3)
                val rect = Rect()
                val buildRectJson: JSONObject
                val localVisibleRect = view.getLocalVisibleRect(rect)
                if (localVisibleRect) {
                  buildRectJson = buildRectJson(context, rect)
                } else {
                  buildRectJson = JSONObject()
                  buildRectJson.put("width", 0)
                  buildRectJson.put("height", 0)
                  buildRectJson.put("x", a2.d(context, iArr2[0] - iArr[0]))
                  buildRectJson.put("y", a2.d(context, iArr2[1] - iArr[1]))
                  buildRectJson.put("relative_to", "ad_view")
                }
                jSONObject2.put("visible_bounds", buildRectJson)
                // Only the "3010" asset gets the flag-gated media-view fields.
                if ((entry.key as String) == "3010") {
                  val c1 = q_2.d.c
                  if (c1.a(pg.T6) as Boolean) {
                    jSONObject2.put(
                      "mediaview_graphics_matrix",
                      view.matrix.toShortString()
                    )
                  }
                  if (c1.a(pg.U6) as Boolean) {
                    val layoutParams = view.layoutParams
                    val i2: Int = if (layoutParams.width != -2) {
                      if (layoutParams.width != -1) 2 else 3
                    } else {
                      4
                    }
                    jSONObject2.put("view_width_layout_type", i2 - 1)
                    val i3: Int = if (layoutParams.height != -2) {
                      if (layoutParams.height != -1) 2 else 3
                    } else {
                      4
                    }
                    jSONObject2.put("view_height_layout_type", i3 - 1)
                  }
                  if (c1.a(pg.V6) as Boolean) {
                    val arrayList = ArrayList<Int>()
                    arrayList.add(view.id)
                    var viewParent = view.parent
                    while (viewParent is View) {
                      arrayList.add(viewParent.id)
                      viewParent = viewParent.parent
                    }
                    jSONObject2.put("view_path", TextUtils.join("/", arrayList))
                  }
                  if (q_2.d.c.a(pg.W6) as Boolean && mediaViewScaleType != null) {
                    jSONObject2.put("mediaview_scale_type", mediaViewScaleType.ordinal)
                  }
                }
                if (view is TextView) {
                  jSONObject2.put("text_color", view.currentTextColor)
                  jSONObject2.put("font_size", view.textSize.toDouble())
                  jSONObject2.put("text", view.text)
                }
                // Clickable only when map2 lists the key and the view itself is clickable.
                val containsKey = (map2 != null &&
                  map2.containsKey(entry.key) &&
                  view.isClickable)
                jSONObject2.put("is_clickable", containsKey)
                jSONObject.put(entry.key as String, jSONObject2)
              } catch (unused: JSONException) {
                e0_2.g("Unable to get asset views information")
              }
            }
          }
        }
      }
      return jSONObject
    }

    // Splits text into runs of letters and digits, with each CJK-class character a word of its
    // own. For example, "ab中c" gives ab, 中, c.
    @JvmStatic
    fun splitWords(word: String?, apostropheIsOnlySplitChar: Boolean): Array<String>? {
      // Null input returns null. Text with no word characters returns an empty array.
      if (word == null) return null
      val list = ArrayList<String>()
      var start = 0
      var split = false
      val charArray = word.toCharArray()
      var i = 0
      while (i < word.length) {
        // Works on code points, not chars: a surrogate pair advances i by 2 and is never split.
        val letter = Character.codePointAt(charArray, i)
        val charLength = Character.charCount(letter)
        // CJK characters are each a word of their own
        if (Character.isLetter(letter)) {
          val unicodeBlock = Character.UnicodeBlock.of(letter)
          var isCjk = false
          if (unicodeBlock == Character.UnicodeBlock.BOPOMOFO ||
            unicodeBlock == Character.UnicodeBlock.BOPOMOFO_EXTENDED ||
            unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY ||
            unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
            unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT ||
            unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
          ) {
            isCjk = true
          } else if (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
            unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
            unicodeBlock == Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS ||
            unicodeBlock == Character.UnicodeBlock.HANGUL_JAMO ||
            unicodeBlock == Character.UnicodeBlock.HANGUL_SYLLABLES ||
            unicodeBlock == Character.UnicodeBlock.HIRAGANA
          ) {
            isCjk = true
          } else if (unicodeBlock == Character.UnicodeBlock.KATAKANA ||
            unicodeBlock == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS
          ) {
            isCjk = true
          } else if (letter in 65382..65437 || letter in 65441..65500) {
            isCjk = true
          }

          if (isCjk) {
            if (split) {
              list += String(charArray, start, i - start)
            }
            list += String(charArray, i, charLength)
            split = false
            i += charLength
            continue
          }
        }
        // Characters of general type 6 or 8 extend a word just like letters do.
        if (Character.isLetterOrDigit(letter) || Character.getType(letter) == 6 || Character.getType(letter) == 8) {
          if (!split) start = i
          split = true
        } else if (apostropheIsOnlySplitChar && Character.charCount(letter) == 1 &&
          Character.toChars(letter)[0] == '\''
        ) {
          if (!split) start = i
          split = true
        } else {
          if (split) {
            list += String(charArray, start, i - start)
          }
          split = false
        }
        i += charLength
      }
      // Flushes a word that runs to the end of the text.
      if (split) {
        list += String(charArray, start, i - start)
      }
      return list.toTypedArray()
    }

    @JvmStatic
    fun getMatchingElement(element: td.f_2, key: td.g_2): td.f_2? {
      if (!m_2.a(element.key, key)) return null else return element
    }

    // Returns str.length rather than -1 when no character of str2 occurs, so callers can substring
    // up to the result directly.
    @JvmStatic
    fun indexOfAny(
      str: String,
      i: Int,
      str2: String
    ): Int {
      var i2 = i
      while (i2 < str.length && str2.indexOf(str[i2]) == -1) {
        i2 = i2 + 1
      }
      return i2
    }

    // 32-bit MurmurHash3 of the UTF-8 bytes, seed 0.
    @JvmStatic
    fun murmurHash3(str: String): Int {
      val bytes: ByteArray = try {
        str.toByteArray(charset("UTF-8"))
      } catch (unused: UnsupportedEncodingException) {
        // This fallback uses the platform default charset, so the hash is then of those bytes
        // rather than UTF-8.
        str.toByteArray()
      }
      val length = bytes.size
      var tail = 0
      var offset = 0
      var hash = 0
      // Largest multiple of 4 not above length; for example, 11 bytes give 8. The 0–3 leftover
      // bytes are mixed in by the when below.
      val blockEnd = length and 3.inv()
      while (offset < blockEnd) {
        // The top byte is not masked, because shifting by 24 drops its sign-extension bits.
        val block = ((bytes[offset].toInt() and 0xff) or
          ((bytes[offset + 1].toInt() and 0xff) shl 8) or
          ((bytes[offset + 2].toInt() and 0xff) shl 16) or
          (bytes[offset + 3].toInt() shl 24)) * -862048943
        val mixed = hash xor (((block ushr 17) or (block shl 15)) * 461845907)
        hash = ((mixed ushr 19) or (mixed shl 13)) * 5 - 430675100
        offset += 4
      }
      // Kotlin's when does not fall through, so the 3-byte case builds all of its tail bits
      // itself.
      when (length and 3) {
        3 -> {
          tail = (bytes[blockEnd + 2].toInt() and 0xff) shl 16
          tail = tail or ((bytes[blockEnd + 1].toInt() and 0xff) shl 8)
          val k = ((bytes[blockEnd].toInt() and 0xff) or tail) * -862048943
          hash = hash xor (((k ushr 17) or (k shl 15)) * 461845907)
        }
        2 -> {
          tail = tail or ((bytes[blockEnd + 1].toInt() and 0xff) shl 8)
          val k = ((bytes[blockEnd].toInt() and 0xff) or tail) * -862048943
          hash = hash xor (((k ushr 17) or (k shl 15)) * 461845907)
        }
        1 -> {
          val k = ((bytes[blockEnd].toInt() and 0xff) or tail) * -862048943
          hash = hash xor (((k ushr 17) or (k shl 15)) * 461845907)
        }
      }
      // Final mix. Folding in the length separates inputs that differ only by trailing zero bytes,
      // which leave the hash unchanged in the tail step.
      val i6 = hash xor length
      val i7 = (i6 xor (i6 ushr 16)) * -2048144789
      val i8 = (i7 xor (i7 ushr 13)) * -1028477387
      return i8 xor (i8 ushr 16)
    }

    @JvmStatic
    fun createOverlayLayoutParams(): WindowManager.LayoutParams {
      val layoutParams = WindowManager.LayoutParams(-2, -2, 0, 0, -2)
      layoutParams.flags = q_2.d.c.a(pg.Z6) as Int
      layoutParams.type = 2
      layoutParams.gravity = 8388659
      return layoutParams
    }

    @JvmStatic
    fun shouldWrapDimensions(
      horizontalParent: y.e_2,
      verticalParent: y.e_2,
      horizontal: y.e_2,
      vertical: y.e_2
    ): Boolean {
      // MATCH_PARENT counts only when the parent is not WRAP_CONTENT. Either axis qualifying is
      // enough.
      val wrapDimensionWidth =
        horizontal === y.e_2.FIXED || horizontal === y.e_2.WRAP_CONTENT ||
          horizontal === y.e_2.MATCH_PARENT && horizontalParent !== y.e_2.WRAP_CONTENT
      val wrapDimensionHeight =
        vertical === y.e_2.FIXED || vertical === y.e_2.WRAP_CONTENT ||
          vertical === y.e_2.MATCH_PARENT && verticalParent !== y.e_2.WRAP_CONTENT
      return wrapDimensionWidth || wrapDimensionHeight
    }

    // Capacity for a hash map that should hold the given number of entries.
    @JvmStatic
    fun growCapacity(minCapacity: Int): Int {
      if (minCapacity < 0) return minCapacity
      return when {
        // Small counts get one spare slot. Otherwise the result is count / 0.75 + 1; for example,
        // 12 gives 17, keeping the count within a 0.75 load factor. From 2^30 on, Int.MAX_VALUE is
        // returned.
        minCapacity < 3 -> minCapacity + 1
        minCapacity < 1073741824 -> (minCapacity / 0.75f + 1.0f).toInt()
        else -> Int.MAX_VALUE
      }
    }

    @JvmStatic
    fun createRepository(str: String, provider: p0.a_2): e9.b_2 {
      val builder = e9.b_2.b(fa.a_2::class.java)
      builder.c = 1
      builder.a(e9.k_2.a(Context::class.java))
      builder.f = fa.d_2(0, provider, str)
      return builder.b()
    }

    @JvmStatic
    fun parseIntSafe(str: String): Int {
      // Parsing as Long lets out-of-range input clamp. "3000000000" gives 2147483647 and "-5"
      // gives 0. Non-numeric text gives -1, which no numeric input returns.
      val parseLong: Long
      try {
        parseLong = java.lang.Long.parseLong(str)
      } catch (unused: NumberFormatException) {
        return -1
      }
      if (parseLong > 2147483647L) {
        return 2147483647
      } else if (parseLong < 0) {
        return 0
      } else {
        return parseLong.toInt()
      }
    }

    // Returns -1 when the permission itself is denied. Returns 0 when it is granted and either no
    // op maps to it or the op allows it. Returns -2 when the op disallows it.
    @JvmStatic
    fun checkAppOpPermission(context: Context, str: String): Int {
      val myPid = android.os.Process.myPid()
      val myUid = android.os.Process.myUid()
      var packageName: String? = context.packageName
      if (context.checkPermission(str, myPid, myUid) == -1) {
        return -1
      }
      val op = g0.h_2.d(str) ?: return 0
      if (packageName == null) {
        // With no package name, the first package sharing this uid is checked instead.
        val packagesForUid = context.packageManager.getPackagesForUid(myUid)
        if (packagesForUid == null || packagesForUid.size <= 0) {
          return -1
        }
        packageName = packagesForUid[0]
      }
      val mode = if (android.os.Process.myUid() == myUid && r0.b_2.a(context.packageName, packageName)) {
        if (Build.VERSION.SDK_INT >= 29) {
          val manager = g0.j_2.c(context)
          // On API 29 and later, both the calling uid and this uid must pass. The second check
          // runs only when the first returns 0.
          var result = g0.j_2.a(manager, op, Binder.getCallingUid(), packageName)
          if (result == 0) {
            result = g0.j_2.a(manager, op, myUid, g0.j_2.b(context))
          }
          result
        } else {
          g0.h_2.c(g0.h_2.a(context, AppOpsManager::class.java), op, packageName)
        }
      } else {
        g0.h_2.c(g0.h_2.a(context, AppOpsManager::class.java), op, packageName)
      }
      return if (mode == 0) 0 else -2
    }

    @JvmStatic
    fun launchParentCallActivity() {
      val appContext: Context = App.instance
      // The PendingIntent is built once and kept in parentCallIntent. If sending it fails as
      // canceled, the activity is started directly.
      if (parentCallIntent == null) {
        val intent = Intent(appContext, ParentCallAcitvity::class.java)
        intent.addFlags(65536)
        parentCallIntent = PendingIntent.getActivity(appContext, 0, intent, 67108864)
      }
      try {
        parentCallIntent!!.send()
      } catch (e: PendingIntent.CanceledException) {
        appContext.startActivity(Intent(appContext, ParentCallAcitvity::class.java))
      }
    }

    @JvmStatic
    fun divide(p: Long, q: Long, mode: RoundingMode): Long {
      // q == 0 throws ArithmeticException from this division.
      val div = p / q
      val rem = p - q * div
      if (rem == 0L) {
        return div
      }
      // -1 when p and q have opposite signs, else 1: the direction away from zero for the true
      // quotient.
      val signum = ((p xor q) shr 63).toInt() or 1
      val increment: Boolean = when (mode) {
        RoundingMode.UNNECESSARY -> throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
        RoundingMode.DOWN -> return div
        // Example: -7 / 2 gives div -3, rem -1 and signum -1, so FLOOR yields -4 and CEILING -3.
        RoundingMode.FLOOR -> signum < 0
        RoundingMode.UP -> true
        RoundingMode.CEILING -> signum > 0
        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
          val absRem = Math.abs(rem)
          // diff compares the remainder with its distance to the next multiple. A diff of 0 is an
          // exact half, and a positive diff is past half. For 7 / 2 with HALF_EVEN: div 3, rem 1,
          // diff 0, and 3 is odd, so the result is 4; 5 / 2 stays 2.
          val diff = absRem - (Math.abs(q) - absRem)
          if (diff == 0L) {
            mode == RoundingMode.HALF_UP || mode == RoundingMode.HALF_EVEN && (1L and div) != 0L
          } else {
            diff > 0L
          }
        }
        else -> throw AssertionError()
      }
      return if (increment) div + signum.toLong() else div
    }

    // Follows the segment list from start until a segment with an id of at least the given one.
    @JvmStatic
    fun findSegment(start: t_2, id: Long, createNewSegment: p_2): Any {
      // Lock-free walk: a segment is skipped while its y is below id or c() reports it removed,
      // and a missing successor is created with y one past the current one.
      var current = start
      while (current.y < id || current.c()) {
        val next = ne.c_2.w.get(current)
        // CLOSED is compared by identity. Once a link holds it, no further segment is created and
        // the marker itself is returned.
        if (next === CLOSED) {
          return CLOSED
        }
        var nextSegment = next as t_2?
        if (nextSegment == null) {
          nextSegment = createNewSegment.f(current.y + 1L, current) as t_2
          var linked: Boolean
          while (true) {
            val updater = ne.c_2.w
            // Only the thread whose compare-and-set moves the link from null wins. A loser sees a
            // non-null link, and the outer loop then follows the other thread's segment instead of
            // its own.
            if (updater.compareAndSet(current, null, nextSegment)) {
              linked = true
              break
            }
            if (updater.get(current) != null) {
              linked = false
              break
            }
          }
          if (!linked) {
            continue
          }
          // Checked again after linking, since the current segment may have become removed while
          // the successor was being created; d() runs only in that case.
          if (current.c()) {
            current.d()
          }
        }
        current = nextSegment
      }
      return current
    }

    @JvmStatic
    fun logDebug(tag: String, format: String, arg: Any?) {
      if (Log.isLoggable(buildLogTag(tag), 3)) {
        String.format(format, arg)
      }
    }

    // Binary GCD of two non-negative values.
    @JvmStatic
    fun gcd(a: Long, b: Long): Long {
      x3.b_2.T("a", a)
      x3.b_2.T("b", b)
      // gcd(0, n) is n, and gcd(0, 0) is 0.
      if (a == 0L) {
        return b
      } else if (b == 0L) {
        return a
      }
      val aTwos = java.lang.Long.numberOfTrailingZeros(a)
      var oddA = a shr aTwos
      val bTwos = java.lang.Long.numberOfTrailingZeros(b)
      var oddB = b shr bTwos
      // Subtracts the smaller odd value from the larger without a branch. minDeltaOrZero is delta
      // when negative, else 0, so oddB becomes the minimum and oddA the difference stripped of
      // twos. Example gcd(12, 18): odd parts 3 and 9 with twos 2 and 1; one step gives 3 and 3,
      // and the result is 3 shl 1 = 6.
      while (oddA != oddB) {
        val delta = oddA - oddB
        val minDeltaOrZero = (delta shr 63) and delta
        val absDelta = delta - minDeltaOrZero - minDeltaOrZero
        oddA = absDelta shr java.lang.Long.numberOfTrailingZeros(absDelta)
        oddB += minDeltaOrZero
      }
      return oddA shl Math.min(aTwos, bTwos)
    }

    @JvmStatic
    fun createComponent(s0: String, s1: String): e9.b_2 {
      val version = fa.a_2(s0, s1)
      val builder = e9.b_2.b(fa.a_2::class.java)
      builder.c = 1
      builder.f = e9.a_2(0, version)
      return builder.b()
    }

    @JvmStatic
    fun createCurveFit(type: Int, time: DoubleArray, values: Array<DoubleArray>): CallAnswerer {
      var kind = type
      // A single time point always yields x.c_2 built from the first value set, whatever type
      // says.
      if (time.size == 1) {
        kind = 2
      }
      if (kind != 0) {
        if (kind != 2) {
          return x.g_2(time, values)
        }
        return x.c_2(time[0], values[0])
      }
      return x.h_2(time, values)
    }

    @JvmStatic
    fun getColumnIndex(cursor: Cursor, name: String): Int {
      val columnIndex = cursor.getColumnIndex(name)
      if (columnIndex >= 0) {
        return columnIndex
      }
      // Retries with the name in backticks and throws if that is also missing.
      return cursor.getColumnIndexOrThrow("`" + name + "`")
    }

    @JvmStatic
    fun isWhitespaceChar(char: Char): Boolean {
      // isSpaceChar adds non-breaking spaces, which isWhitespace excludes.
      return Character.isWhitespace(char) || Character.isSpaceChar(char)
    }

    @JvmStatic
    fun throwOnFailure(result: Any?) {
      if (result is rd.d_2) {
        throw result.w
      }
    }

    @JvmStatic
    fun openAddContact(activity: FragmentActivity, phoneNum: String?) {
      activity.startActivityForResult(
        Intent(
          activity,
          AddContactActivity::class.java
        )
          .putExtra("isUpdate", false)
          .putExtra(
            "selectedContact",
            Gson().toJson(ContactHelper.fromNumber(phoneNum))
          ), 1003
      )
    }
  }
}
