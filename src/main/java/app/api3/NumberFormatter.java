package app.api3;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class NumberFormatter {


    /**
     * Values with a dot are rounded to 8 decimals and trailing zeros are removed.
     * @param amount - the input string for formatting i.e. 1234.45
     * @return the Formatted String
     */
    public static String formatDecimal(String amount){
        // "Error" stays when parsing throws, for example on non-numeric input.
        String fmtStr = "Error";
        try{
            double numerical = Double.parseDouble( amount );

            //zero is returned directly
            if(numerical == 0.0) return "0";

            fmtStr = amount;
            if(amount.contains(".")){
                // Locale.US keeps "." as the separator. %.8f rounds, so "1.123456789" gives
                // "1.12345679" and "2.50" gives "2.50000000".
                fmtStr = String.format(Locale.US,"%.8f", numerical);
            }

            fmtStr = fmtStr.replace(",", ".");
            if(fmtStr.contains(".")){
                // Zeros are stripped only when a dot exists, so "100" stays "100" while
                // "2.50000000" becomes "2.5".
                fmtStr = fmtStr.replaceAll("0*$","");
                fmtStr = fmtStr.replaceAll("\\.$","");
            }
        }catch (Exception ignored){  }

        return fmtStr;
    }

    /**
     * input: 123456789
     * output: 123,456,789
     *
     * Note: if input contains a dot it is handled by formatDecimal,
     * if input is 1234 then output is 1,234
     *
     * @param amount - the input string for formatting i.e. 1234.45
     * @return the Formatted String
     */
    public static String formatWithCommas(String amount){
        // A null amount fails at contains() and the outer catch returns it unchanged as null.
        String fmtStr = amount;
        try{
            /*
            Values with a dot go through formatDecimal, integers get grouping separators
             */
            if(amount.contains(".")){
                fmtStr = formatDecimal(amount);
            }else {
                try {
                    double num = Double.parseDouble(amount);
                    DecimalFormatSymbols custom = new DecimalFormatSymbols(Locale.US);
                    // Groups every three digits, so "1234567" gives "1,234,567".
                    DecimalFormat fmt = new DecimalFormat("#,###,###", custom);
                    fmtStr = fmt.format(num);
                } catch (NumberFormatException exception1) {
                    // Non-numeric input without a dot gives "0".
                    fmtStr = "0";
                } catch (NullPointerException npe) {
                    fmtStr = "";
                } catch (IndexOutOfBoundsException idxOut) {
                    fmtStr = "Error";
                }
            }
        }catch (Exception ignored){  }

        return fmtStr;
    }

}
