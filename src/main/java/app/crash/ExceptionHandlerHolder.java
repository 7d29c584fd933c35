/*
 * Holds the handler that CrashHandler forwards each exception to after reporting.
 */
package app.crash;

public abstract class ExceptionHandlerHolder
{
  public static Thread.UncaughtExceptionHandler previousHandler;
}
