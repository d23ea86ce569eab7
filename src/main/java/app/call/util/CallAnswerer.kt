// The coroutine helpers below reach kotlinx.coroutines internals (DispatchedTask, ScopeCoroutine,
// Segment...), as the library's own code does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package app.call.util

import android.app.AppOpsManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.PorterDuff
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
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.appcompat.view.ActionMode
import androidx.constraintlayout.motion.utils.CurveFit
import androidx.constraintlayout.motion.utils.LinearCurveFit
import androidx.constraintlayout.motion.utils.MonotonicCurveFit
import androidx.constraintlayout.solver.widgets.ConstraintWidget
import androidx.constraintlayout.solver.widgets.Guideline
import androidx.constraintlayout.solver.widgets.HelperWidget
import androidx.constraintlayout.solver.widgets.analyzer.WidgetGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.WrappedDrawable
import androidx.core.util.ObjectsCompat
import androidx.fragment.app.FragmentActivity

import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.components.Component
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.gson.Gson
import com.mireria.icaller.Dialermodule.Activity.ParentCallAcitvity
import com.mireria.icaller.R
import com.mireria.icaller.adsworld.App
import com.mireria.icaller.contactadd.AddContactActivity

import app.support.ContactHelper

import app.calls.ActivityInitializer
import app.calls.CallManager
import app.call.ui.CallUiTask

import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.RoundingMode
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DispatchedCoroutine
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.Segment
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.updateUndispatchedCompletion

import notification.MediaNotificationListener

import app.util.CallUtils

import cache.HeaderParamVisitor

import callservice.PhoneCallTracker

/**
 * Declares abstract hooks that subclasses must implement, open members that return false or null
 * or do nothing until overridden, and a companion of static helpers that Java reaches through
 * JvmStatic and JvmField. The helpers answer and reject phone calls through chains of fallbacks,
 * start and resume coroutines, group constraint-layout widgets, and supply arithmetic, hashing and
 * parsing routines. They share state only through the companion's fields, which are caches filled
 * on first use or flags set from outside.
 */
abstract class CallAnswerer(kind: Int) {

  /**
   * The result is written into floatArray because the method returns nothing; getPos and getSlope
   * below follow the same pattern with a DoubleArray.
   */
  abstract fun getPosFloat(d1: Double, floatArray: FloatArray)

  abstract fun getPos(d1: Double, dArr: DoubleArray)

  abstract fun getContext(): Context

  abstract fun getTimePoints(): DoubleArray

  /**
   * This open member and the others below answer false or null, or do nothing, unless a subclass
   * overrides them; only the abstract members must be supplied.
   */
  open fun hasEvents() = false

  open fun onAttach() {}

  open fun onDetach() {}

  open fun onEvent(event: Any) {}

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

  open fun createActionMode(v: ActionMode.Callback): ActionMode? {
    return null
  }

  open fun canCollapse() = false

  abstract fun isReady(): Boolean

  abstract fun setMuted(b: Boolean)

  /**
   * Implementations may return null, so callers must check before using the future.
   */
  abstract fun getFuture(): ListenableFuture<*>?

  abstract fun getCount(): Int

  abstract fun getValue(p0: Double): Double

  abstract fun getSlope(d1: Double, dArr: DoubleArray)

  companion object {
    // Set by the call screening service for every screened call; CallService then leaves blocking
    // to it.
    @JvmField
    var screeningActive: Boolean = false

    // launchParentCallActivity fills this on first use and sends the same PendingIntent on every
    // later call.
    @JvmField
    var parentCallIntent: PendingIntent? = null

    // Holds the 64 characters of the standard Base64 alphabet in index order, so a 6-bit value
    // from 0 to 63 picks its output byte; for example 0 gives 'A', 26 gives 'a' and 62 gives '+'.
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

    // isTraceEnabled caches this on its first reflective lookup so that reflection runs only once;
    // it stays null for as long as Trace.isEnabled works.
    @JvmField
    var isTagEnabledMethod: Method? = null

    // isTraceEnabled reads this tag by reflection together with isTagEnabledMethod and passes it
    // on every invoke; it stays 0 until that lookup runs.
    @JvmField
    var traceTagValue: Long = 0

    // Marker that findSegment hands back once the segment list is closed.
    @JvmField
    internal val CLOSED = Symbol("CLOSED")



    // Prefixes str with "TRuntime.". Below API 26 the result is cut to 23 characters. For example,
    // "ConnectionManager" makes a 26-character tag, which becomes "TRuntime.ConnectionMana".
    @JvmStatic
    fun buildLogTag(str: String): String {
      if (Build.VERSION.SDK_INT >= 26) {
        return "TRuntime.$str"
      }
      val concat = "TRuntime.".plus(str)
      if (concat.length > 23) {
        return concat.substring(0, 23)
      }
      return concat
    }

    // Maps each single-bit flag from 1 to 256 to its bit position 0..8, so 16 gives 4. Any other
    // value, including 0 or a sum of flags such as 3, throws IllegalArgumentException.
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
          "type needs to be >= FIRST and <= LAST, type=$type"
        )
      }
    }

    // Prefers Trace.isEnabled while no reflective method is cached. If that call is missing at run
    // time (NoSuchMethodError or NoClassDefFoundError), control falls through to the reflective
    // lookup below. Once isTagEnabledMethod is set, the first block is skipped and the cached
    // method is invoked directly.
    @JvmStatic
    fun isTraceEnabled(): Boolean {
      try {
        if (isTagEnabledMethod == null) {
          return Trace.isEnabled()
        }
      } catch (unused: NoSuchMethodError) {
        // Fall through
      } catch (unused: NoClassDefFoundError) {
        // Fall through
      }

      // The tag field and the method are looked up only while the cache is empty, and both fields
      // are then filled together.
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
        // A failure thrown inside isTagEnabled is rethrown as is when it is a RuntimeException and
        // wrapped otherwise; any other lookup or access failure reports false.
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
      scope: CoroutineScope,
      block: suspend CoroutineScope.() -> Unit
    ) {
      // launch merges the scope's context and adds Dispatchers.Default when it has no
      // ContinuationInterceptor, then starts a standalone coroutine.
      scope.launch(block = block)
    }

    // Returns what remains of a one-element context after removing key: an empty context when the
    // element carries that key, otherwise the element unchanged.
    @JvmStatic
    fun minusKeyElement(
      element: CoroutineContext.Element,
      key: CoroutineContext.Key<*>
    ): CoroutineContext {
      if (element.key == key) {
        return EmptyCoroutineContext
      } else {
        return element
      }
    }

    @JvmStatic
    fun createCoroutine(
      scope: CoroutineScope,
      block: suspend CoroutineScope.() -> Unit
    ): Deferred<Unit> {
      // async merges the context the same way as launch and returns the deferred coroutine.
      return scope.async(block = block)
    }

    // Splits a header value into name/value pairs and passes each pair to params.parseCacheControl
    // in order. A name without '=' gets a null value, and a null str does nothing. For example,
    // "no-cache, max-age=60" gives ("no-cache", null), then resumes after the comma and gives
    // ("max-age", "60"), which ends the loop at the string's end.
    @JvmStatic
    fun parseHeaderParams(str: String?, params: HeaderParamVisitor) {
      if (str == null) {
        return
      }
      var i1 = 0
      while (i1 < str.length) {
        var pos = indexOfAny(str, i1, "=,")
        val substring = str.substring(i1, pos).trim()
        var charAt: Char
        // A name that ends at the end of the string or at a comma has no value. pos then steps
        // past the comma, or past the end, which also ends the loop.
        val str2: String?
        if (pos == str.length || str[pos] == ',') {
          pos = pos + 1
          str2 = null
        } else {
          // Spaces and tabs after '=' are skipped before the value is read.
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
          // A quoted value runs to the next double quote with no escape handling, so commas inside
          // it stay in the value. Without a closing quote it runs to the end of the string.
          if (pos < str.length && str[pos] == '\"') {
            pos = pos + 1
            val closingQuote = indexOfAny(str, pos, "\"")
            str2 = str.substring(pos, closingQuote)
            pos = closingQuote + 1
          } else {
            // An unquoted value runs to the next comma, or to the end of the string, and is
            // trimmed.
            val valueStart = pos
            pos = indexOfAny(str, pos, ",")
            str2 = str.substring(valueStart, pos).trim()
          }
        }
        params.parseCacheControl(substring, str2)
        i1 = pos
      }
    }

    // Moves the task's final state into delegate. takeState reads the state, a non-null
    // exceptional result becomes Result.failure, and otherwise the successful value is sent.
    @JvmStatic
    internal fun dispatchResume(
      task: DispatchedTask<Any?>,
      delegate: Continuation<Any?>,
      undispatched: Boolean
    ) {
      val state = task.takeState()
      val exception = task.getExceptionalResult(state)
      // A failure is wrapped as a failed Result, so the delegate always receives a single result
      // value.
      val result: Result<Any?> =
        if (exception != null) Result.failure(exception) else Result.success(task.getSuccessfulResult(state))
      // On the undispatched path, delegate must be a DispatchedContinuation, or the cast throws.
      // Its inner continuation is resumed directly on the current thread instead of through the
      // dispatcher.
      if (undispatched) {
        val dispatched = delegate as DispatchedContinuation<Any?>
        val continuation = dispatched.continuation
        val context = continuation.context
        // The thread context is updated before resuming and restored in finally, unless completion
        // exists and clearThreadContext() returns false.
        val oldValue = updateThreadContext(context, dispatched.countOrElement)
        val completion =
          if (oldValue !== NO_THREAD_ELEMENTS) continuation.updateUndispatchedCompletion(context, oldValue) else null
        try {
          dispatched.continuation.resumeWith(result)
        } finally {
          if (completion == null || completion.clearThreadContext()) restoreThreadContext(context, oldValue)
        }
      } else delegate.resumeWith(result)
    }

    // Opens a compose screen for s1 through a SENDTO intent with an smsto: URI.
    // FLAG_ACTIVITY_NEW_TASK lets it start from a context outside any activity task. Any failure,
    // such as no app handling the intent, shows a short toast instead.
    @JvmStatic
    fun sendSms(app: App, s1: String) {
      try {
        val sendIntent =
          Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + s1))
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(sendIntent)
      } catch (e: Exception) {
        Toast.makeText(app, "No app found to send a message", Toast.LENGTH_SHORT).show()
      }
    }

    // Strips the separators ? - ( ) space / and . from the number. A number that starts with +
    // then keeps only its digits, so "+1 (555) 010" becomes "1555010". One that starts with 0
    // loses its non-digits and the leading 0 and gets CallUtils.getCountryCode in front, so "0123
    // 456" becomes the code plus "123456". Any other number gets the code in front of its stripped
    // form.
    @JvmStatic
    fun openWhatsApp(app: App, phoneNumber: String) {
      var phoneNumber = phoneNumber
      val appInstance = App.appInstance
      try {
        val cleaned = phoneNumber.replace("?", "")
          .replace("-", "")
          .replace("(", "")
          .replace(")", "")
          .replace(" ", "")
          .replace("/", "")
          .replace(".", "")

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

      // If cleaning throws, phoneNumber keeps the value that was passed in, and the link is built
      // from that value.
      val sendIntent = Intent("android.intent.action.VIEW")
      sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      sendIntent.setPackage("com.whatsapp")
      sendIntent.data = Uri.parse("https://api.whatsapp.com/send?phone=$phoneNumber")

      // resolveActivity gives null when no activity in the named package can take the link; a
      // toast is shown then instead of starting anything.
      if (sendIntent.resolveActivity(app.packageManager) != null) {
        app.startActivity(sendIntent)
      } else {
        Toast.makeText(app, "Whatsapp  not installed in your phone", Toast.LENGTH_SHORT).show()
      }
    }

    // Stores the owner as a view tag under view_tree_on_back_pressed_dispatcher_owner, so code
    // that searches the view tree for that tag id finds it.
    @JvmStatic
    fun setBackPressedOwner(
      view: View,
      onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner
    ) {
      view.setTag(
        R.id.view_tree_on_back_pressed_dispatcher_owner,
        onBackPressedDispatcherOwner
      )
    }

    @JvmStatic
    fun answerIncomingCall(context: Context, call: Call?) {
      // A null CallManager.instance or a null timerHandler skips the cancel without error.
      val inCallService = CallManager.instance
      inCallService?.timerHandler?.cancel()
      // The pending key is queued before answering starts, so it stays queued even if every route
      // fails; the call screen picks it up to come to the foreground.
      PhoneCallTracker.INSTANCE.pendingNumbers.add(ActivityInitializer.pendingKey)
      answerCallFallback(context, call)
    }

    @JvmStatic
    fun endCallWithMessage(context: Context, call: Call?, reason: String?) {
      // Cancels the timer the same way as answerIncomingCall, then hands off to rejectCall, which
      // turns a non-null reason into the reject message.
      val inCallService = CallManager.instance
      inCallService?.timerHandler?.cancel()
      rejectCall(context, call, reason)
    }

    // On API 26 and later, answers through TelecomManager.acceptRingingCall when either permission
    // check returns 0, and returns true only in that case. Below 26 it injects headset-hook key
    // events and returns false even after sending them, so answerCallFallback goes on to its own
    // routes afterwards.
    @JvmStatic
    fun answerRingingCall(context: Context): Boolean {
      if (Build.VERSION.SDK_INT >= 26) {
        val telecomManager =
          context.getSystemService("telecom") as TelecomManager
        if (ContextCompat.checkSelfPermission(context, "android.permission.ANSWER_PHONE_CALLS") == 0 ||
          ContextCompat.checkSelfPermission(context, "android.permission.MODIFY_PHONE_STATE") == 0
        ) {
          telecomManager.acceptRingingCall()
          return true
        }
        return false
      } else {
        // For the manufacturer checked here, with no wired headset connected, a headset-plug
        // broadcast is sent both before and after the key injection; the second one is in the
        // finally block.
        val htcWithoutHeadset = "htc" == Build.MANUFACTURER.lowercase(Locale.US) &&
          !(context.getSystemService("audio") as AudioManager).isWiredHeadsetOn
        if (htcWithoutHeadset) {
          sendHeadsetPlugIntent(context)
        }
        try {
          // Runs the shell input command with key code 79 and closes the process streams without
          // waiting for the process. Only an exception from exec or from the closes leads to the
          // broadcast route.
          val process = Runtime.getRuntime().exec("input keyevent " + Integer.toString(79))
          process.inputStream.close()
          process.errorStream.close()
          process.outputStream.close()
        } catch (ignore: Exception) {
          // As a fallback, sends a down event and then an up event for key code 79 as ordered
          // MEDIA_BUTTON broadcasts, limited to receivers that hold CALL_PRIVILEGED.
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
        return false
      }
    }

    // Tries the answering routes in order and stops at the first one that completes: Call.answer
    // with video state 0, then answerRingingCall returning true, then key events through media
    // sessions or AudioManager, then MEDIA_BUTTON broadcasts.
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
        if (answerRingingCall(context)) {
          return
        }
        val audioManager = applicationContext.getSystemService("audio") as AudioManager
        // getActiveSessions for this listener component requires that notification listener to be
        // enabled, so the check picks this route. Each active controller receives one hook key-up
        // event.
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
          // Without the listener, a down event and then an up event for key code 79 go through
          // AudioManager.
          val event = KeyEvent(0, 79)
          val event2 = KeyEvent(1, 79)
          audioManager.dispatchMediaKeyEvent(event)
          audioManager.dispatchMediaKeyEvent(event2)
        }
      } catch (e1: Exception) {
        // Reached when any route above throws an Exception. The Throwable catch that follows
        // covers only non-Exception throwables from the try block; it does not cover failures of
        // these two broadcasts.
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

    // Puts widget into a group for the orientation (0 uses horizontalGroup, 1 uses verticalGroup, and -1 means none yet)
    // and spreads that group through the widget's connections. Returns the group that holds it.
    @JvmStatic
    fun createWidgetGroup(
      widget: ConstraintWidget,
      orientation: Int,
      groups: ArrayList<WidgetGroup>,
      group: WidgetGroup?
    ): WidgetGroup? {
      var current: WidgetGroup? = group
      val groupId: Int = if (orientation == 0) widget.horizontalGroup else widget.verticalGroup
      // When the widget has no group yet (-1), the search is skipped. When it already sits in the
      // passed group, that group is returned at once.
      if (groupId == -1 || current != null && groupId == current.id) {
        if (groupId != -1) {
          return current
        }
      } else {
        var index = 0
        while (true) {
          if (index >= groups.size) {
            break
          }
          val candidate: WidgetGroup = groups[index]
          // If the widget already belongs to another group, the passed-in group is merged into it
          // through moveTo and dropped from groups, so only one survives.
          if (candidate.id == groupId) {
            if (current != null) {
              current.moveTo(orientation, candidate)
              groups.remove(current)
            }
            current = candidate
            break
          }
          index++
        }
      }
      if (current == null) {
        // A helper widget without a group takes the group of its first child that already has one
        // in this orientation. If no such child exists, or its id matches nothing in groups, a
        // fresh WidgetGroup is created.
        if (widget is HelperWidget) {
          var index = 0
          var childGroupId = -1
          while (true) {
            if (index >= widget.mWidgetsCount) {
              break
            }
            val child: ConstraintWidget = widget.mWidgets[index]
            if (orientation == 0) {
              childGroupId = child.horizontalGroup
              if (childGroupId != -1) {
                break
              }
            }
            if (orientation == 1) {
              childGroupId = child.verticalGroup
              if (childGroupId != -1) {
                break
              }
            }
            index++
          }
          if (childGroupId != -1) {
            for (i in groups.indices) {
              val candidate: WidgetGroup = groups[i]
              if (candidate.id == childGroupId) {
                current = candidate
                break
              }
            }
          }
        }
        if (current == null) {
          current = WidgetGroup(orientation)
        }
        groups.add(current)
      }
      // add refuses a widget the group already holds, which ends the recursion: a widget reached
      // again through another connection is not walked twice.
      val added: Boolean = current.add(widget)
      if (added) {
        // For a guideline, dependents of its single anchor are collected using the orientation
        // value opposite to the guideline's own, before its group id is recorded.
        if (widget is Guideline) {
          widget.anchor.findDependents(if (widget.orientation == 0) 1 else 0, groups, current)
        }
        val id: Int = current.id
        // Orientation 0 spreads through left and right, orientation 1 through top, baseline and
        // bottom; the center anchor is spread in both cases.
        if (orientation == 0) {
          widget.horizontalGroup = id
          widget.mLeft.findDependents(orientation, groups, current)
          widget.mRight.findDependents(orientation, groups, current)
        } else {
          widget.verticalGroup = id
          widget.mTop.findDependents(orientation, groups, current)
          widget.mBaseline.findDependents(orientation, groups, current)
          widget.mBottom.findDependents(orientation, groups, current)
        }
        widget.mCenter.findDependents(orientation, groups, current)
      }
      return current
    }

    // Returns an immutable one-entry map holding the first entry in map's iteration order, which
    // is insertion order for a LinkedHashMap. An empty map throws NoSuchElementException from the
    // iterator.
    @JvmStatic
    fun firstEntryMap(map: LinkedHashMap<*, *>): Map<*, *> {
      val entry = map.entries.iterator().next()
      return Collections.singletonMap(entry.key, entry.value)
    }

    // Wraps exception with the standard library's createFailure, which gives the Result.Failure
    // value that throwIfFailure detects and rethrows.
    @JvmStatic
    fun failureResult(exception: Throwable): Any {
      return createFailure(exception)
    }

    // With z1 false, only identical chars match. With z1 true, chars also match when their
    // upper-case forms are equal, or when those upper-case forms lower-case to the same char. The
    // second test catches letters whose upper-case mappings differ but whose lower-case forms
    // agree.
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
        if (Character.toLowerCase(upperCase1) != Character.toLowerCase(upperCase2)) {
          return false
        }
      }
      return true
    }

    // Sends a HEADSET_PLUG intent with state 0 and flag value 1073741824 as an ordered broadcast
    // with no receiver permission; any exception from sending is swallowed.
    @JvmStatic
    fun sendHeadsetPlugIntent(context: Context) {
      val intent = Intent("android.intent.action.HEADSET_PLUG")
      intent.addFlags(1073741824)
      intent.putExtra("state", 0)
      intent.putExtra("name", "mysms")
      try {
        context.sendOrderedBroadcast(intent, null)
      } catch (ignore: Exception) {
      }
    }

    @JvmStatic
    internal fun callUndeliveredHandler(
      onUndelivered: (Any?) -> Unit,
      element: Any?,
      e1: UndeliveredElementException?
    ): UndeliveredElementException? {
      try {
        onUndelivered(element)
      } catch (th: Throwable) {
        // The first failure becomes a new UndeliveredElementException. A later one is attached to
        // e1 as a suppressed exception and e1 is returned, so repeated calls gather into one
        // exception. When e1's cause is this same throwable, a fresh wrapper is returned instead.
        if (e1 == null || e1.cause === th) {
          return UndeliveredElementException(
            "Exception in undelivered element handler for $element",
            th
          )
        }
        e1.addSuppressed(th)
      }
      return e1
    }

    // This helper and the two tint helpers below pass their arguments to DrawableCompat unchanged.
    @JvmStatic
    fun setDrawableTintList(drawable: Drawable, colorStateList: ColorStateList?) {
      DrawableCompat.setTintList(drawable, colorStateList)
    }

    @JvmStatic
    fun setDrawableTintMode(drawable: Drawable, mode: PorterDuff.Mode) {
      DrawableCompat.setTintMode(drawable, mode)
    }

    // Removes only one layer of WrappedDrawable, so a drawable wrapped twice comes back still
    // wrapped once; null passes through.
    @JvmStatic
    fun unwrapDrawable(drawable: Drawable?): Drawable? {
      var d: Drawable? = drawable
      if (d is WrappedDrawable) {
        d = d.wrappedDrawable
      }
      return d
    }

    @JvmStatic
    fun setDrawableTint(drawable: Drawable, i10: Int) {
      DrawableCompat.setTint(drawable, i10)
    }

    // Cancels the Job found in context with cause; a context without a Job is left alone.
    @JvmStatic
    fun cancelJob(context: CoroutineContext, cause: CancellationException?) {
      val job = context[Job]
      if (job != null) {
        job.cancel(cause)
      }
    }

    // Runs block in context merged onto the caller's continuation context. The return value is
    // either the block's result or COROUTINE_SUSPENDED when the block suspended, and the caller
    // must handle both.
    @JvmStatic
    internal fun runBlockingCoroutine(
      continuation: Continuation<Any?>,
      context: CoroutineContext,
      block: suspend CoroutineScope.() -> Any?
    ): Any? {
      val oldContext = continuation.context
      // Copyable elements are folded together, any other context is simply added.
      val newContext: CoroutineContext = oldContext.newCoroutineContext(context)
      // An inactive job aborts before the block starts, throwing its cancellation exception.
      val job = newContext[Job]
      if (job != null && !job.isActive) {
        throw job.getCancellationException()
      }
      // Three paths: an identical context runs the block in place, a different
      // ContinuationInterceptor forces a dispatch, and otherwise the block runs undispatched with
      // the thread context swapped and restored in finally.
      val result: Any?
      if (newContext === oldContext) {
        val scopeCoroutine = ScopeCoroutine(newContext, continuation)
        result = scopeCoroutine.startUndispatchedOrReturn(scopeCoroutine, block)
      } else {
        val interceptorKey = ContinuationInterceptor
        if (newContext[interceptorKey] != oldContext[interceptorKey]) {
          val dispatchedCoroutine = DispatchedCoroutine(newContext, continuation)
          try {
            block.createCoroutineUnintercepted(dispatchedCoroutine, dispatchedCoroutine).intercepted()
              .resumeCancellableWith(Result.success(Unit))
          } catch (th: Throwable) {
            dispatchedCoroutine.resumeWith(Result.failure(th))
            throw th
          }
          // Race with the dispatched block: getResult returns COROUTINE_SUSPENDED when it wins,
          // and otherwise reads the finished state, throwing the cause of a failed one.
          return dispatchedCoroutine.getResult()
        }
        // Same interceptor but a different context: the new context's thread-context elements are
        // installed for the block's first run on this thread.
        val undispatchedCoroutine = UndispatchedCoroutine(newContext, continuation)
        val coroutineContext = undispatchedCoroutine.context
        val oldValue = updateThreadContext(coroutineContext, null)
        try {
          result = undispatchedCoroutine.startUndispatchedOrReturn(undispatchedCoroutine, block)
        } finally {
          restoreThreadContext(coroutineContext, oldValue)
        }
      }
      return result
    }

    // Ends the call through these steps in order: Call.reject, TelecomManager.endCall, a
    // reflective ITelephony endCall, then headset-hook key events. A null context returns at once,
    // and a null call skips reject. A null reason rejects without a message; any other reason is
    // sent as the reply text.
    @JvmStatic
    fun rejectCall(context: Context?, call: Call?, reason: String?) {
      if (context == null) return
      if (call != null) try {
        if (reason == null) {
          call.reject(false, null)
        } else {
          call.reject(true, reason)
        }
        return
      } catch (ignore: Exception) {
      }
      try {
        var endAnswered = false
        // On API 28 and later, with the permission check passing, TelecomManager.endCall runs and
        // the method stops there.
        if (Build.VERSION.SDK_INT >= 28) {
          val telecomManager =
            context.getSystemService("telecom") as TelecomManager?
          if (telecomManager != null &&
            ContextCompat.checkSelfPermission(context, "android.permission.ANSWER_PHONE_CALLS") == 0
          ) {
            telecomManager.endCall()
            endAnswered = true
          }
        }
        if (endAnswered) return
        // A failure here is swallowed, and control still reaches the key-event routes below. The
        // same happens after a successful reflective endCall, since no return follows it.
        try {
          val telephonyManager = context.getSystemService("phone") as TelephonyManager
          val method: Method =
            Class.forName(telephonyManager.javaClass.name).getDeclaredMethod("getITelephony")
          method.isAccessible = true
          // The hidden ITelephony binder ends the call where it is still reachable.
          val telephony = method.invoke(telephonyManager)!!
          telephony.javaClass.getMethod("endCall").invoke(telephony)
        } catch (ignore: Exception) {
        }
      } catch (e: Exception) {
        // An exception from the API 28 step, which sits outside the reflective try, prints its
        // trace and stops the method before any key events are sent.
        e.printStackTrace()
        return
      }
      try {
        val audioManager =
          App.appInstance.getSystemService("audio") as AudioManager
        // The same two key-event routes as answerCallFallback: the first hook press picks the call
        // up, and CallUiTask, posted to the main looper, presses the hook again 400 ms later to
        // hang it up.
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
            Handler(Looper.getMainLooper()).post(CallUiTask(15, controller))
          }
        } else {
          val keyEvent = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)
          val keyEvent2 = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
          audioManager.dispatchMediaKeyEvent(keyEvent)
          audioManager.dispatchMediaKeyEvent(keyEvent2)
          Handler(Looper.getMainLooper()).post(
            CallUiTask(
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
      // A sum above 65 means the operands' significant bits together leave room, so a*b cannot
      // overflow. For example, a=3 and b=5 give 62+0+61+0=123, and the method returns 15.
      val leadingZeros = java.lang.Long.numberOfLeadingZeros(a) +
        java.lang.Long.numberOfLeadingZeros(a.inv()) +
        java.lang.Long.numberOfLeadingZeros(b) +
        java.lang.Long.numberOfLeadingZeros(b.inv())
      if (leadingZeros > Long.SIZE_BITS + 1) {
        return a * b
      }
      // limit is Long.MAX_VALUE when a and b have the same sign. When the signs differ, the ushr
      // gives 1, and MAX_VALUE+1 wraps to Long.MIN_VALUE.
      val limit = ((a xor b) ushr (Long.SIZE_BITS - 1)) + Long.MAX_VALUE
      // A sum below 64 always overflows. For example, a=2^40 and b=2^30 give 23+0+33+0=56, so the
      // method returns MAX_VALUE. Long.MIN_VALUE times a negative a is caught here too, because
      // that product cannot be represented.
      if ((leadingZeros < Long.SIZE_BITS) or ((b == Long.MIN_VALUE) and (a < 0L))) {
        return limit
      }
      // Sums of 64 and 65 are borderline, so the product is computed and checked by dividing it
      // back; a=0 skips that check.
      val result = a * b
      if (a != 0L && result / a != b) {
        return limit
      }
      return result
    }

    // Splits word into words. Runs of letters, digits and character types 6 and 8 form one word,
    // each CJK, Hangul or kana letter stands alone, and anything else separates words. With
    // apostropheIsOnlySplitChar true, an apostrophe stays inside a word, so "don't" stays whole;
    // with false it gives "don" and "t". For example, "ab 日本" gives ["ab","日","本"]. Null gives
    // null, and "" gives an empty array.
    @JvmStatic
    fun splitWords(word: String?, apostropheIsOnlySplitChar: Boolean): Array<String>? {
      if (word == null) return null
      val list = ArrayList<String>()
      var start = 0
      var split = false
      val charArray = word.toCharArray()
      var i = 0
      while (i < word.length) {
        // Walks by code point, so a supplementary character is read whole and i advances by one or
        // two chars.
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
            // A standalone letter first closes any open word, then is added on its own; split is
            // reset so that the next word starts fresh.
            if (split) {
              list += String(charArray, start, i - start)
            }
            list += String(charArray, i, charLength)
            split = false
            i += charLength
            continue
          }
        }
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
      // A word still open at the end of the input is flushed here.
      if (split) {
        list += String(charArray, start, i - start)
      }
      return list.toTypedArray()
    }

    // Returns element only when its key equals key, otherwise null, which is the single-element
    // form of a context lookup.
    @JvmStatic
    fun getMatchingElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
      if (element.key != key) return null else return element
    }

    // Returns the index of the first char at or after i that appears in str2, or str.length when
    // there is none; indexOfAny("a=b,c", 0, "=,") is 1. An i at or past the end comes back
    // unchanged.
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
        str.toByteArray()
      }
      val length = bytes.size
      var tail = 0
      var offset = 0
      var hash = 0
      // blockEnd rounds length down to a multiple of 4. For example, 7 bytes give blockEnd 4,
      // which means one 4-byte block and a 3-byte tail.
      val blockEnd = length and 3.inv()
      while (offset < blockEnd) {
        // Each block is read little-endian. The top byte needs no 0xff mask, because shl 24 shifts
        // its sign-extended bits out.
        val block = ((bytes[offset].toInt() and 0xff) or
          ((bytes[offset + 1].toInt() and 0xff) shl 8) or
          ((bytes[offset + 2].toInt() and 0xff) shl 16) or
          (bytes[offset + 3].toInt() shl 24)) * -862048943
        val mixed = hash xor (((block ushr 17) or (block shl 15)) * 461845907)
        hash = ((mixed ushr 19) or (mixed shl 13)) * 5 - 430675100
        offset += 4
      }
      // The tail cases build k by hand: case 3 ORs bytes 2 and 1 into tail, case 2 ORs only byte
      // 1, and case 1 uses the last byte alone with tail still 0.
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
      // Final mixing folds in the length, then alternates xor-shifts and multiplies so that every
      // input bit affects the result.
      val i6 = hash xor length
      val i7 = (i6 xor (i6 ushr 16)) * -2048144789
      val i8 = (i7 xor (i7 ushr 13)) * -1028477387
      return i8 xor (i8 ushr 16)
    }

    // Returns true when either axis has a size of its own: FIXED or WRAP_CONTENT, or MATCH_PARENT
    // under a parent that does not wrap on that axis. For example, horizontal MATCH_PARENT inside
    // a WRAP_CONTENT parent, with vertical MATCH_CONSTRAINT, gives false.
    @JvmStatic
    fun shouldWrapDimensions(
      horizontalParent: ConstraintWidget.DimensionBehaviour,
      verticalParent: ConstraintWidget.DimensionBehaviour,
      horizontal: ConstraintWidget.DimensionBehaviour,
      vertical: ConstraintWidget.DimensionBehaviour
    ): Boolean {
      val wrapDimensionWidth =
        horizontal === ConstraintWidget.DimensionBehaviour.FIXED || horizontal === ConstraintWidget.DimensionBehaviour.WRAP_CONTENT ||
          horizontal === ConstraintWidget.DimensionBehaviour.MATCH_PARENT && horizontalParent !== ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
      val wrapDimensionHeight =
        vertical === ConstraintWidget.DimensionBehaviour.FIXED || vertical === ConstraintWidget.DimensionBehaviour.WRAP_CONTENT ||
          vertical === ConstraintWidget.DimensionBehaviour.MATCH_PARENT && verticalParent !== ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
      return wrapDimensionWidth || wrapDimensionHeight
    }

    // Capacity for a hash map that should hold the given number of entries.
    @JvmStatic
    fun growCapacity(minCapacity: Int): Int {
      // A negative value comes back unchanged, and 0 to 2 get +1, so 2 gives 3. Values below 2^30
      // are divided by the 0.75 load factor and rounded down after adding one, so 6 gives 9 and 12
      // gives 17. Anything larger gives Int.MAX_VALUE.
      if (minCapacity < 0) return minCapacity
      return when {
        minCapacity < 3 -> minCapacity + 1
        minCapacity < 1073741824 -> (minCapacity / 0.75f + 1.0f).toInt()
        else -> Int.MAX_VALUE
      }
    }

    @JvmStatic
    fun createRepository(
      str: String,
      provider: LibraryVersionComponent.VersionExtractor<Context>
    ): Component<*> {
      // A set component of the library version, whose version the extractor reads from the
      // Context dependency.
      return LibraryVersionComponent.fromContext(str, provider)
    }

    // Parses str as a Long and clamps the result to 0..Int.MAX_VALUE: "12" gives 12, "-5" gives 0
    // and "99999999999" gives 2147483647. Anything unparseable, including blank text or text out
    // of Long range, gives -1.
    @JvmStatic
    fun parseSeconds(str: String): Int {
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

    // Returns -1 when context.checkPermission gives -1 or no package can be found for this uid. It
    // returns 0 when the permission has no app op or the op mode is 0, and -2 for any other op
    // mode.
    @JvmStatic
    fun checkPermission(context: Context, str: String): Int {
      val myPid = android.os.Process.myPid()
      val myUid = android.os.Process.myUid()
      var packageName: String? = context.packageName
      if (context.checkPermission(str, myPid, myUid) == -1) {
        return -1
      }
      // A permission without an app op is decided by the plain check alone.
      val op = AppOpsManager.permissionToOp(str) ?: return 0
      // A missing package name is replaced by the first package listed for this uid.
      if (packageName == null) {
        val packagesForUid = context.packageManager.getPackagesForUid(myUid)
        if (packagesForUid == null || packagesForUid.size <= 0) {
          return -1
        }
        packageName = packagesForUid[0]
      }
      // While packageName is still this context's own, API 29 and later check the op for
      // Binder.getCallingUid and, only if that gives 0, check again for this uid under
      // opPackageName. Every other case notes the op through noteProxyOpNoThrow.
      val mode = if (android.os.Process.myUid() == myUid && ObjectsCompat.equals(context.packageName, packageName)) {
        if (Build.VERSION.SDK_INT >= 29) {
          val manager = context.getSystemService(AppOpsManager::class.java)!!
          var result = manager.checkOpNoThrow(op, Binder.getCallingUid(), packageName)
          if (result == 0) {
            result = manager.checkOpNoThrow(op, myUid, context.opPackageName)
          }
          result
        } else {
          context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
        }
      } else {
        context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
      }
      return if (mode == 0) 0 else -2
    }

    // On first use, creates an immutable PendingIntent with request code 0 for the parent call
    // screen without animation, caches it in parentCallIntent and sends it. If sending throws
    // CanceledException, the activity is started directly with FLAG_ACTIVITY_NEW_TASK.
    @JvmStatic
    fun launchParentCallActivity() {
      val appContext: Context = App.appInstance
      if (parentCallIntent == null) {
        val intent = Intent(appContext, ParentCallAcitvity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        parentCallIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
      }
      try {
        parentCallIntent!!.send()
      } catch (e: PendingIntent.CanceledException) {
        appContext.startActivity(Intent(appContext, ParentCallAcitvity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
      }
    }

    // Divides p by q under the given RoundingMode, and an exact division returns early under any
    // mode, UNNECESSARY included. A q of 0 throws ArithmeticException from the division. signum is
    // +1 when p and q share a sign and -1 otherwise, and it is the step added when rounding away
    // from the truncated quotient. For example, 7/2 with HALF_EVEN gives div 3 and rem 1, diff
    // 1-(2-1)=0 is a tie, and odd 3 becomes 4. For -7/2 with FLOOR, div is -3 and signum -1, so
    // the result is -4.
    @JvmStatic
    fun divide(p: Long, q: Long, mode: RoundingMode): Long {
      val div = p / q
      val rem = p - q * div
      if (rem == 0L) {
        return div
      }
      val signum = ((p xor q) shr 63).toInt() or 1
      val increment: Boolean = when (mode) {
        RoundingMode.UNNECESSARY -> throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
        RoundingMode.DOWN -> return div
        RoundingMode.FLOOR -> signum < 0
        RoundingMode.UP -> true
        RoundingMode.CEILING -> signum > 0
        // The half modes weigh |rem| against the rest of |q|: diff>0 means past halfway, so the
        // result rounds away. At exactly halfway, HALF_UP rounds away, HALF_EVEN rounds away only
        // when div is odd, and HALF_DOWN never does.
        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
          val absRem = Math.abs(rem)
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
    internal fun <S : Segment<S>> findSegment(start: S, id: Long, createNewSegment: (Long, S) -> S): Any {
      // Lock-free walk: a segment is skipped while its id is below id or it reports itself
      // removed, and a missing successor is created with an id one past the current one.
      var current = start
      while (current.id < id || current.isRemoved) {
        // Once the link holds the closed marker, no further segment is created and CLOSED is
        // returned.
        var nextSegment = current.nextOrIfClosed { return CLOSED }
        if (nextSegment == null) {
          nextSegment = createNewSegment(current.id + 1L, current)
          // If another thread linked a successor first, trySetNext fails and the loop reads
          // current's next again.
          if (!current.trySetNext(nextSegment)) {
            continue
          }
          // Checked again after linking, since the current segment may have become removed while
          // the successor was being created; remove() runs only in that case.
          if (current.isRemoved) {
            current.remove()
          }
        }
        current = nextSegment
      }
      // The result is either a segment with an id of at least id or the CLOSED marker, so callers
      // must test for the marker.
      return current
    }

    // Formats and logs only when the tag from buildLogTag is loggable at level 3; format is
    // applied to the single arg.
    @JvmStatic
    fun logDebug(tag: String, format: String, arg: Any?) {
      if (Log.isLoggable(buildLogTag(tag), 3)) {
        Log.d(buildLogTag(tag), String.format(format, arg))
      }
    }

    // Binary GCD of two non-negative values.
    @JvmStatic
    fun gcd(a: Long, b: Long): Long {
      require(a >= 0) { "a ($a) must be >= 0" }
      require(b >= 0) { "b ($b) must be >= 0" }
      if (a == 0L) {
        return b
      } else if (b == 0L) {
        return a
      }
      // Factors of two are set aside as trailing-zero counts and restored at the end, so the loop
      // works only on odd parts.
      val aTwos = java.lang.Long.numberOfTrailingZeros(a)
      var oddA = a shr aTwos
      val bTwos = java.lang.Long.numberOfTrailingZeros(b)
      var oddB = b shr bTwos
      while (oddA != oddB) {
        val delta = oddA - oddB
        // minDeltaOrZero is delta when delta is negative and 0 otherwise, computed without a
        // branch. absDelta is then |delta|, oddB becomes the smaller value, and oddA takes the odd
        // part of the difference. For gcd(12,18), the odd parts are 3 and 9 with twos 2 and 1;
        // delta -6 leaves both at 3, so the result is 3 shl 1 = 6.
        val minDeltaOrZero = (delta shr 63) and delta
        val absDelta = delta - minDeltaOrZero - minDeltaOrZero
        oddA = absDelta shr java.lang.Long.numberOfTrailingZeros(absDelta)
        oddB += minDeltaOrZero
      }
      return oddA shl Math.min(aTwos, bTwos)
    }

    @JvmStatic
    fun createComponent(s0: String, s1: String): Component<*> {
      // A set component holding the library version s1 under the name s0.
      return LibraryVersionComponent.create(s0, s1)
    }

    @JvmStatic
    fun createCurveFit(type: Int, time: DoubleArray, values: Array<DoubleArray>): CurveFit {
      var kind = type
      // A single time point always yields a constant fit built from the first value set, whatever
      // type says.
      if (time.size == 1) {
        kind = 2
      }
      // kind 0 builds a MonotonicCurveFit, kind 2 the constant fit, and any other value a
      // LinearCurveFit.
      if (kind != 0) {
        if (kind != 2) {
          return LinearCurveFit(time, values)
        }
        // The constant fit is package-private in the solver, so CurveFit.get builds it.
        return CurveFit.get(CurveFit.CONSTANT, time, values)
      }
      return MonotonicCurveFit(time, values)
    }

    // Falls back to the name wrapped in backticks; when neither form exists, getColumnIndexOrThrow
    // throws IllegalArgumentException.
    @JvmStatic
    fun getColumnIndex(cursor: Cursor, name: String): Int {
      val columnIndex = cursor.getColumnIndex(name)
      if (columnIndex >= 0) {
        return columnIndex
      }
      return cursor.getColumnIndexOrThrow("`" + name + "`")
    }

    // A char counts if either test holds, so a non-breaking space, which isWhitespace rejects and
    // isSpaceChar accepts, is included.
    @JvmStatic
    fun isWhitespaceChar(char: Char): Boolean {
      return Character.isWhitespace(char) || Character.isSpaceChar(char)
    }

    // Any value that is not a Result.Failure, null included, passes through with no effect.
    @JvmStatic
    fun throwIfFailure(result: Any?) {
      if (result is Result.Failure) {
        throw result.exception
      }
    }

    // Starts AddContactActivity with isUpdate false and a new contact for phoneNum serialized to
    // JSON by Gson. The result comes back to activity under request code 1003.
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
            Gson().toJson(ContactHelper.newContactWithNumber(phoneNum))
          ), 1003
      )
    }
  }
}
