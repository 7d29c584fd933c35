/*
 * Builds the parameter set for one analytics event: the constructor stores the context, business
 * type and SDK version, then fills params with the package name, default locale, those values,
 * creation time and fixed event type.
 */
package app.crash;

import android.content.Context;

import java.util.Locale;

import org.json.JSONObject;

public class AnalyticsEvent
{
  public String bizType;
  public Context context;
  public JSONObject params;
  public String sdkVersion;
  public long timestamp;
  public String eventType;

  public AnalyticsEvent(Context ctx, String biz, String apiVer)
  {
    this.bizType = biz;
    this.sdkVersion = apiVer;
    this.eventType = "event";
    this.context = ctx;
    this.params = new JSONObject();
    synchronized (this)
    {
      // A null context or bizType just omits that key.
      if (this.context != null)
        addParam(this.context.getPackageName(), "applicationId");
      String locale = Locale.getDefault().toString();
      addParam(locale, "locale");
      if (this.bizType != null)
        addParam(this.bizType, "bizType");
      addParam(this.sdkVersion, "sdkVersion");
      addParam(System.currentTimeMillis(), "eventTimestamp");
      addParam(this.eventType, "eventType");
    }
  }

  /**
   * Takes the value before the key; any exception from put is swallowed, leaving that key absent.
   */
  public final void addParam(Object value, String key)
  {
    if (this.params != null)
      try
      {
        this.params.put(key, value);
      }
      catch (Exception localException)
      {
      }
  }

}
