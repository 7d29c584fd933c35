package encoding;

import java.io.IOException;
import java.io.Writer;

/** Writes a report object out as text (JSON) to the writer. */
public interface ReportEncoder {
    void encode(Object report, Writer writer) throws IOException;
}
