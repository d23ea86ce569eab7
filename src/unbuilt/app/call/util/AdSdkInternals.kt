/*
 * Builds JSON descriptions of a view for ad reporting: lock-screen state, whether it sits in a
 * scroll or adapter view, its frame and visible bounds, per-asset frames, and a click point. It
 * also walks SEI messages and forwards matching caption payloads to the given outputs. Most
 * branches are gated by boolean flags read through q_2.d.c.a(pg.X). Every pixel size or position
 * passes through the d(context, value) method of o_2.f.a before it is stored. Most builders catch
 * their own exceptions and return whatever keys were already put, so callers can get a partial
 * object.
 */
package app.call.util

import android.app.KeyguardManager
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import ads.core.bq0
import ads.core.e1_2
import ads.core.fr0
import ads.core.hx0
import ads.core.jb0
import ads.core.nr0
import ads.core.pg
import ads.core.rt0
import ads.core.tp0
import ads.core.xw0

import u5.o_2
import u5.q_2

import x5.e0_2
import x5.k0_2

import app.measurement.g4_2

import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException

import org.json.JSONException
import org.json.JSONObject

/**
 * Google Mobile Ads SDK internals that shrinking had merged into CallAnswerer: the view-info JSON
 * the SDK reports for native ad views, its flag-gated checks, and the CEA-608/708 caption SEI
 * parsing of its bundled media extractor. Nothing in the app calls them. They read the SDK's own
 * flag store (pg, q_2), dp converter (o_2), logger (e0_2) and byte reader (rt0), which no registry
 * serves, so this file stays out of the build.
 */
object AdSdkInternals {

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

  /**
   * A null view gives an empty object. A null context, or a keyguard service that is not a
   * KeyguardManager, reports is_keyguard_locked as false. A JSONException is logged, and any key
   * put before it stays in the result.
   */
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
        // Two tests are chosen by the flag. With it set, the result says whether any ancestor is a
        // ScrollView. Without it, the nearest AdapterView ancestor is asked for the view's
        // position, and any value other than -1 counts as contained. Any exception is swallowed
        // and leaves the key out.
        val kg1 = pg.S6
        val d1 = q_2.d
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


  /**
   * The frame uses the view's measured size and its on-screen position. Here relative_to is
   * "window", unlike buildRectJson's "self".
   */
  @JvmStatic
  fun buildNativeAdViewJson(context: Context?, view: View?): JSONObject {
    val jSONObject = JSONObject()
    if (view != null) {
      try {
        val iArr = IntArray(2)
        view.getLocationOnScreen(iArr)
        // The maximum visible size is the smallest measured size among the view and all its
        // ViewGroup ancestors. For example, an 800x600 view inside a 720x1280 parent gives
        // 720x600.
        val iArr2 = intArrayOf(view.measuredWidth, view.measuredHeight)
        var iParent = view.parent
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
          // When getGlobalVisibleRect reports the view as not visible, the bounds are a zero-size
          // box at the view's on-screen position.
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
      // The parent is asked for getTemplateTypeName by reflection, so any parent class may supply
      // it. A missing method silently gives "", and the other reflection failures are logged and
      // also give "". The name maps "small_template" to 1, "medium_template" to 2, and anything
      // else to 0.
      if (q_2.d.c.a(pg.u5) as Boolean) {
        val iParent2 = view.parent
        val templateName: String
        if (iParent2 != null) {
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
          // -2 is WRAP_CONTENT and -1 is MATCH_PARENT. After the minus one, the reported codes are
          // 3 for WRAP_CONTENT, 2 for MATCH_PARENT and 1 for any fixed size.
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


  /**
   * Returns false at once when bq.N is false. If the pg.X6 flag is set, the pg.a7 flag alone
   * decides the answer. Otherwise it returns true only if one of the items produced from the pg.Y6
   * string, using the ';' separator, equals this app's package name. An empty string or a null
   * context gives false.
   */
  @JvmStatic
  fun isPackageListed(context: Context?, bq: bq0): Boolean {
    if (!bq.N) {
      return false
    }
    val kg1 = pg.X6
    val d1 = q_2.d
    if (d1.c.a(kg1) as Boolean) {
      return d1.c.a(pg.a7) as Boolean
    }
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


  /**
   * The only false result needs three things together: the pg.V2 flag set, the pg.W2 flag unset,
   * and i1 above 15299999. So 15300000 is rejected under those flags, and 15299999 always passes.
   */
  @JvmStatic
  fun isVersionSupported(i1: Int): Boolean {
    val kg1 = pg.V2
    val d1 = q_2.d
    if (d1.c.a(kg1) as Boolean) {
      val kg2 = pg.W2
      if (!(d1.c.a(kg2) as Boolean) && i1 > 15299999) {
        return false
      }
    }
    return true
  }


  /**
   * Width and height come from the rect's edges before conversion. For example, Rect(10, 20, 110,
   * 70) yields 100 and 50, with x 10 and y 20.
   */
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
  fun parseSeiPayload(l: Long, rt: rt0, outputs: Array<e1_2>) {
    val u = rt.u()
    // Nothing is forwarded unless bit 0x40 of the first value is set. The low five bits are the
    // count, and each unit takes three bytes. For example, 0x45 gives a count of 5 and a sample
    // length of 15.
    if (u and 0x40 != 0) {
      val ccCount = u and 0x1f
      rt.j(1)
      val start = rt.b
      for (output in outputs) {
        val sampleLength = ccCount * 3
        // The reader is moved back to the same start before each output, so every output receives
        // the same bytes.
        rt.i(start)
        output.d(sampleLength, rt)
        g4_2.S(l != -9223372036854775807L)
        output.b(l, 1, sampleLength, 0, null)
      }
    }
  }


  // Walks the SEI messages of a NAL unit and hands matching caption payloads to parseSeiPayload.
  @JvmStatic
  fun parseSeiMessages(l: Long, rt: rt0, outputs: Array<e1_2>) {
    // The loop stops once rt.c - rt.b is at most 1. Each message then moves the position to its
    // computed end, or to rt.c when malformed, before the next pass.
    while (true) {
      if (rt.c - rt.b <= 1) {
        return
      }
      var payloadType = 0
      var read = 0
      // Type and size are each a run of values added together while the value read is 255. For
      // example, 255 followed by 10 gives 265. Running out mid-run sets the field to -1.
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
      // A size of -1, or a size larger than rt.c - b, counts as malformed: it is logged, and the
      // rest of the unit is skipped.
      if (payloadSize != -1 && payloadSize <= rt.c - b) {
        if (payloadType == 4 && payloadSize >= 8) {
          val header = rt.u()
          val provider = rt.x()
          var identifier = 0
          if (provider == 49) {
            identifier = rt.p()
          }
          val dataType = rt.u()
          if (provider == 47) {
            rt.j(1)
          }
          // Only payload type 4 with at least 8 bytes is examined. It is forwarded only when the
          // header is 181, the provider is 49 or 47, and the data type is 3. Provider 49 also
          // needs identifier 1195456820, while provider 47 skips one extra value before the data
          // type.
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
      rt.i(next)
    }
  }


  /**
   * The click point reports the end point as x and y, and the start point as start_x and start_y.
   */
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
        // If building the click point fails, it stays null. org.json's put with a null value
        // removes the key, so click_point is then simply absent.
        e0_2.i(6)
      }
      jSONObject.put("click_point", clickPoint)
      jSONObject.put("asset_id", assetName)
      return jSONObject
    } catch (unused: Exception) {
    }
    // Any failure while filling the outer object is logged, and the object is still returned with
    // the keys already put.
    e0_2.i(6)
    return jSONObject
  }


  /**
   * Nothing is produced unless both the map and clickView are non-null. Each map value must be a
   * WeakReference to a View, and cleared references are skipped. Frames and fallback bounds are
   * measured from clickView's on-screen position, so they use relative_to "ad_view".
   */
  @JvmStatic
  fun buildAssetViewsJson(
    context: Context?,
    map: Map<*, *>?,
    map2: Map<*, *>?,
    clickView: View?,
    mediaViewScaleType: ImageView.ScaleType?
  ): JSONObject {
    val jSONObject = JSONObject()
    if (map != null) {
      if (clickView != null) {
        val iArr = IntArray(2)
        clickView.getLocationOnScreen(iArr)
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
              // Only the "3010" entry gets the flag-gated extras: the graphics matrix, layout-type
              // codes, the id path and the scale type ordinal.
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
                  // The path runs from the view's own id up through each ancestor that is a View,
                  // joined with "/". For example, ids 12, 7 and 3 give "12/7/3".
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
              // An asset counts as clickable only when map2 lists its key and the view itself is
              // clickable.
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


  @JvmStatic
  fun createOverlayLayoutParams(): WindowManager.LayoutParams {
    // Width and height are -2 (WRAP_CONTENT). The type and flags given to the constructor are
    // overwritten: the flags come from the pg.Z6 flag, and the type is set to 2.
    val layoutParams = WindowManager.LayoutParams(-2, -2, 0, 0, -2)
    layoutParams.flags = q_2.d.c.a(pg.Z6) as Int
    layoutParams.type = 2
    layoutParams.gravity = 8388659
    return layoutParams
  }
}
