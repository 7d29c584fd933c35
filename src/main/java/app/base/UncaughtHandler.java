/*
 * ExceptionHandlerHolder subclass that keeps the TelemetryCore it was created for.
 */
package app.base;

import app.crash.ExceptionHandlerHolder;

/**
 * 未捕获异常处理器
 */
public final class UncaughtHandler extends ExceptionHandlerHolder {
    public final TelemetryCore owner;

    public UncaughtHandler(TelemetryCore telemetryCore) {
        this.owner = telemetryCore;
    }
}
