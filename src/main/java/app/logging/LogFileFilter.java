/*
 * Filters log files by name. Kind 0 accepts names matching a regex built from the anr_log_ prefix,
 * digits and json, so anr_log_42.json passes and anr_log_.json does not. Any other kind accepts
 * every name that starts with ".ae".
 */
package app.logging;

import app.liveness.AppUtils;

import java.io.File;
import java.io.FilenameFilter;

import kotlin.text.Regex;

import kotlin.jvm.internal.Intrinsics;

public final class LogFileFilter implements FilenameFilter {
    // 0 matches ANR log files, any other value matches ".ae" files.
    public final int kind;

    public LogFileFilter(int i2) {
        this.kind = i2;
    }

    @Override
    public final boolean accept(File file, String fileName) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullExpressionValue(fileName, "name");
                String format = AppUtils.format(new Object[]{"anr_log_"}, 1, "^%s[0-9]+.json$", "format(format, *args)");
                // matches tests the whole name, not a substring, and the regex is rebuilt on every
                // call.
                return new Regex(format).matches(fileName);
            default:
                return fileName.startsWith(".ae");
        }
    }
}
