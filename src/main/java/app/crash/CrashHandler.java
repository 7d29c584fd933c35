/*
 * Reports an uncaught exception once per process, then passes it on to the previously stored
 * handler. The stack trace is printed into a string and sent through the owning TelemetryCore with
 * its session, while the shared crashReported flag blocks later reports.
 */
package app.crash;

import androidx.annotation.NonNull;

import app.base.TelemetryCore;
import app.base.UncaughtHandler;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashHandler implements Thread.UncaughtExceptionHandler
{
  public CrashHandler(UncaughtHandler paramUncaughtHandler)
  {
    this.reporter = paramUncaughtHandler;
  }

  @Override
  public final void uncaughtException(@NonNull Thread paramThread, @NonNull Throwable paramThrowable)
  {
    StringWriter localStringWriter = new StringWriter();
    PrintWriter localPrintWriter = new PrintWriter(localStringWriter);
    paramThrowable.printStackTrace(localPrintWriter);
    String str = localStringWriter.toString();
    localPrintWriter.close();
    UncaughtHandler handler = (UncaughtHandler) this.reporter;
    // Errors while sending are swallowed so the chained handler below still runs.
    try
    {
      // Only the first crash of the process is reported
      if (!TelemetryCore.crashReported)
      {
        TelemetryCore.crashReported = true;
        TelemetryCore core = handler.owner;
        TelemetryCore.sendCrashFile(core, str, core.session);
      }
    }
    catch (Exception localException)
    {
    }
    // Chaining keeps the earlier handler's behaviour; if none was stored, nothing more happens.
    Thread.UncaughtExceptionHandler previous = ExceptionHandlerHolder.previousHandler;
    if (previous != null)
      previous.uncaughtException(paramThread, paramThrowable);
  }

  public final ExceptionHandlerHolder reporter;
}
