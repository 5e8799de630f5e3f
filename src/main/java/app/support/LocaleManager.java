/*
 * Serves two roles from a single shared instance. For localization, it keeps the chosen language
 * in the private "lang" preferences under "language", defaulting to "en", and builds Contexts
 * configured with that locale; appContext must be assigned before any instance method runs. For
 * the unit map, static helpers pick a marker color from the alarm state and layer a tinted pin
 * background under an icon. They also resolve a unit's position: unitPosition prefers a JSON GPS
 * value, parsed by gpsPosition, over the unit's stored coordinates, and positionType can then
 * override the type from the alarm state.
 */
package app.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import app.functions.AppUtils;
import app.model.AlarmState;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.DeviceType;
import cz.jalvanix.websupervisor.model.api.model.GPSState;
import cz.jalvanix.websupervisor.model.api.model.Value;
import cz.jalvanix.websupervisor.model.api.response.ValueResponseDescription;
import cz.jalvanix.websupervisor4.R;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.home.GPSPosition;

import app.ui.list.DrawableTint;

import kotlin.collections.ArraysKt;

import androidx.core.content.ContextCompat;

import kotlin.NoWhenBranchMatchedException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import arrays.IntArrays;

@SuppressLint({"StaticFieldLeak"})
public final class LocaleManager implements LocaleProvider {
   // The instance methods share the static appContext rather than any per-instance state.
   public static final LocaleManager INSTANCE = new LocaleManager();
   private static final String DEFAULT_LANGUAGE = "en";
   // Only membership is tested, in contextFor; a code outside this list is replaced by the
   // default.
   public static final String[] SUPPORTED_LANGUAGES = new String[]{"cs", "en", "de", "es", "fr", "it", "zh", "ja"};
   // Read through requireContext, which fails when this has not been set.
   public static Context appContext;

   public static final int stateColor(Context context, AlarmState state) {
      UiHelpers.requireNonNullParam(state, "state");
      AlarmState.AlarmStateParser companion = AlarmState.parser;
      // States in noCommStates get brown, overriding any color the state carries.
      if (AlarmState.noCommStates.contains(state)) {
         return ContextCompat.getColor(context, R.color.brown);
      } else {
         int colorResId = state.colorRes;
         // A colorRes of -1 marks a state without its own color, which then falls back to the
         // default map group color.
         return colorResId == -1 ? ContextCompat.getColor(context, R.color.default_map_group) : ContextCompat.getColor(context, colorResId);
      }
   }

   public static final Drawable tintedMarker(Context context, Drawable drawable, int type) {
      // Fails through checkNotNull if the background resource cannot be loaded.
      Drawable tintedMarker = UiHelpers.getDrawableRes(context, R.drawable.ic_marker_bgr);
      UiHelpers.checkNotNull(tintedMarker);
      // Mutated, so this pin's tint does not reach the other pins sharing the bitmap's state.
      tintedMarker = tintedMarker.mutate();
      DrawableTint.tint(tintedMarker, type);
      // Layers draw in array order, so the tinted background sits under the given icon.
      tintedMarker = new LayerDrawable(new Drawable[]{tintedMarker, drawable});
      return tintedMarker;
   }

   @Override
   public String currentLanguage() {
      // Mode 0 is Context.MODE_PRIVATE. A stored null also yields "en".
      String language = this.requireContext().getSharedPreferences("lang", 0).getString("language", DEFAULT_LANGUAGE);
      return language != null ? language : DEFAULT_LANGUAGE;
   }

   @Override
   public Context contextFor(String language) {
      UiHelpers.requireNonNullParam(language, "language");
      // Example: "pt" is not supported, so "en" is stored and used instead.
      language = ArraysKt.contains(SUPPORTED_LANGUAGES, language) ? language : DEFAULT_LANGUAGE;
      SharedPreferences sp = this.requireContext().getSharedPreferences("lang", 0);
      UiHelpers.requireNotNullMessage(sp, "getSharedPreferences(SP_\u2026ME, Context.MODE_PRIVATE)");
      // Stored before the context is built, so a later currentLanguage returns the language just
      // applied.
      UiHelpers.putStringPref(sp, "language", language);
      return this.localizedContext(language);
   }

   public android.content.Context requireContext() {
      android.content.Context context = appContext;
      if (context == null) {
         UiHelpers.throwNotInitialized("context");
         throw null;
      }

      return context;
   }

   public Context currentLocalizedContext() {
      return this.localizedContext(this.currentLanguage());
   }

   public Context localizedContext(String language) {
      Locale locale = new Locale(language);
      // Changes the process-wide default Locale on every call, including each call through
      // currentLocalizedContext.
      Locale.setDefault(locale);
      Resources resources = this.requireContext().getResources();
      // Works on a copy, so the application's own Resources configuration stays untouched.
      android.content.res.Configuration configuration = new android.content.res.Configuration(resources.getConfiguration());
      configuration.setLocale(locale);

      android.content.Context conf = this.requireContext().createConfigurationContext(configuration);
      UiHelpers.requireNotNullMessage(conf, "context.createConfigurationContext(config)");
      return conf;
   }

   public static final int positionType(int type, AlarmState state) {
      AppUtils.checkNotNullLogged(type, "type");
      // Example: type 3 with state NO_COMM_NO_AG_SLOT yields 5; any other state keeps the type as
      // given.
      if (state == AlarmState.NO_COMM_NO_AG_SLOT) {
         type = 5;
      }
      return type;
   }

   public static final Drawable markerDrawable(android.content.Context ctx, GPSPosition position) {
      UiHelpers.requireNonNullParam(position, "position");
      Drawable markerDrawable;
      int drawableRes;
      // Cases 5 and unmatched values throw NoWhenBranchMatchedException, so a position whose type maps
      // to 5 gets no drawable.
      switch (IntArrays.toReasonCode(position.type)) {
         case 0:
            drawableRes = R.drawable.ic_marker_site;
             markerDrawable = UiHelpers.getDrawableRes(ctx, drawableRes);
            UiHelpers.checkNotNull(markerDrawable);
            return markerDrawable;
         case 1:
            drawableRes = R.drawable.ic_marker_static;
             markerDrawable = UiHelpers.getDrawableRes(ctx, drawableRes);
            UiHelpers.checkNotNull(markerDrawable);
            return markerDrawable;
         case 2:
            drawableRes = R.drawable.ic_marker_actual;
             markerDrawable = UiHelpers.getDrawableRes(ctx, drawableRes);
            UiHelpers.checkNotNull(markerDrawable);
            return markerDrawable;
         case 3:
            drawableRes = R.drawable.ic_marker_not_actual;
             markerDrawable = UiHelpers.getDrawableRes(ctx, drawableRes);
            UiHelpers.checkNotNull(markerDrawable);
            return markerDrawable;
         case 4:
            drawableRes = R.drawable.ic_marker_ag;
             markerDrawable = UiHelpers.getDrawableRes(ctx, drawableRes);
            UiHelpers.checkNotNull(markerDrawable);
            return markerDrawable;
         case 5:
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   public static final GPSPosition unitPosition(ComapUnit unit, List descriptions, AlarmState state) throws IOException {
      UiHelpers.requireNonNullParam(unit, "unit");
      // Static devices skip the GPS lookup and use the stored coordinates with type 2, before the
      // alarm-state override.
      if (unit.getDescription().getDeviceType() != DeviceType.Static) {
         Iterator iterator = descriptions.iterator();
         Object candidate;
         do {
            if (!iterator.hasNext()) {
               candidate = null;
               break;
            }
            candidate = iterator.next();
         } while (!UiHelpers.areEqual(((ValueResponseDescription) candidate).getObjectGuid(), unit.getDescription().getGuid()));
         ValueResponseDescription description = (ValueResponseDescription) candidate;
         Iterable values;
         Value gpsValue;
         if (description != null && (values = description.getValues()) != null) {
            Iterator valueIterator = values.iterator();
            Object valueCandidate;
            do {
               if (!valueIterator.hasNext()) {
                  valueCandidate = null;
                  break;
               }
               valueCandidate = valueIterator.next();
            } while (!UiHelpers.areEqual(((Value) valueCandidate).getGuid(), "64734753-0ed1-4d06-838f-a446255ce81b"));
            gpsValue = (Value) valueCandidate;
         } else {
            gpsValue = null;
         }
         String sv = null;
         if (gpsValue != null) {
            sv = gpsValue.getSv();
         }
         // A non-empty GPS value takes precedence over the unit's stored coordinates.
         if (sv != null && sv.length() != 0) {
            UiHelpers.checkNotNull(gpsValue);
            return gpsPosition(gpsValue, state);
         }
         // A missing description, a missing value or empty value text falls back to the stored
         // coordinates.
         return new GPSPosition(unit.getDescription().getLatitude(), unit.getDescription().getLongitude(), positionType(2, state));
      }
      return new GPSPosition(unit.getDescription().getLatitude(), unit.getDescription().getLongitude(), positionType(2, state));
   }

   public static final GPSPosition gpsPosition(Value value, AlarmState state) throws IOException {
      Moshi.Builder builder = new Moshi.Builder();
      // A new Moshi instance and adapter are built on every call.
      JsonAdapter converter = builder.build().adapter(GPSState.class);
      String sv = value.getSv();
      UiHelpers.checkNotNull(sv);
      // Malformed JSON makes fromJson throw IOException, which propagates to the caller; a null
      // result fails at checkNotNull.
      Object parsed = converter.fromJson(sv);
      UiHelpers.checkNotNull(parsed);
      GPSState gpsState = (GPSState) parsed;
      // Actual fixes get type 3 and all others type 4, before the alarm-state override.
      return new GPSPosition(gpsState.getLat(), gpsState.getLon(), positionType(gpsState.isActual() ? 3 : 4, state));
   }
}
