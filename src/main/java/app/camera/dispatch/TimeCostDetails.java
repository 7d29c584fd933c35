/*
 * Mutable record of one request's timing and outcome, filled in by HttpClient. startTime and
 * endTime are epoch milliseconds from System.currentTimeMillis, and the cost fields are
 * millisecond differences. httpCode holds the HTTP status, or -1 for a cancel, -2 for other
 * exceptions, 200 for a NetworkFailedException, or any statusOverride value.
 */
package app.camera.dispatch;

import app.liveness.AppUtils;
import app.text.CommonHelpers;

public final class TimeCostDetails {
    public String failedMessage;
    public long startTime;
    public long responseCostTime;
    public int contentLength;
    public int httpCode;
    public long requestHeaderCostTime;
    public long dnsCostTime;
    public long totalCostTime;
    public long connectCostTime;
    public long requestBodyCostTime;
    public long endTime;

    /**
     * Cost fields are wrapped in single quotes, while startTime, endTime, httpCode and
     * contentLength are not. idleTime is always printed as 0, for example
     * "TimeCostDetails{startTime=1000, idleTime=0, httpCode=200, ...".
     */
    @Override
    public final String toString() {
        StringBuilder obj = AppUtils.newStringBuilder("TimeCostDetails{startTime=");
        obj.append(startTime);
        obj.append(", idleTime=");
        obj.append(0L);
        obj.append(", httpCode=");
        obj.append(httpCode);
        obj.append(", failedMessage='");
        CommonHelpers.appendParts(obj, failedMessage, '\'', ", dnsCostTime='");
        obj.append(dnsCostTime);
        obj.append('\'');
        obj.append(", requestHeaderCostTime='");
        obj.append(requestHeaderCostTime);
        obj.append('\'');
        obj.append(", requestBodyCostTime='");
        obj.append(requestBodyCostTime);
        obj.append('\'');
        obj.append(", connectCostTime='");
        obj.append(connectCostTime);
        obj.append('\'');
        obj.append(", responseCostTime='");
        obj.append(responseCostTime);
        obj.append('\'');
        obj.append(", endTime=");
        obj.append(endTime);
        obj.append(", contentLength=");
        obj.append(contentLength);
        obj.append(", totalCostTime='");
        obj.append(totalCostTime);
        obj.append('\'');
        obj.append('}');
        return obj.toString();
    }
}
