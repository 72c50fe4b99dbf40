/*
 * Converts an angle in degrees to a sexagesimal string, either hours-minutes-seconds or
 * degrees-minutes-seconds, with seconds shown to two decimals. Seconds that round up to 60 carry
 * into the minutes, and minutes that reach 60 carry into the hours or degrees. The main method
 * prints each sample angle in both forms beside SAVOTParser's conversion back to degrees, as a
 * round-trip check.
 */
package com.tormeren.utils;

import com.tormeren.votable.SAVOTParser;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class RA_DEC_Converter
{


    public static String convert(double degrees, boolean convertToHMS)
    {
        try
        {

              // The sign of % follows the dividend, so the result lies strictly between -360 and
              // 360; for example, -400.25 becomes -40.25.
              degrees%=360.0;
              // df pads whole numbers to two digits, while df1 always shows two fraction digits
              // with a dot separator, whatever the default locale.
              NumberFormat df = NumberFormat.getInstance();
              df.setMinimumIntegerDigits(2);

              DecimalFormat df1= (DecimalFormat) NumberFormat.getInstance();
              df1.setMaximumFractionDigits(2);
              df1.setMinimumFractionDigits(2);
              df1.setMinimumIntegerDigits(1);
              DecimalFormatSymbols dfSymbols = new DecimalFormatSymbols();
              dfSymbols.setDecimalSeparator('.');
              df1.setDecimalFormatSymbols(dfSymbols);
              if (convertToHMS)
              {
                //Convert to Hour minute second
                if(degrees<0)
                  degrees= 360+degrees;

                  // One degree is 240 seconds of time, so 36.35 degrees gives 8724 s, which is 2 h
                  // 25 min 24.00 s.
                  double timeSeconds = degrees*240.0;
                  int hour = (int)timeSeconds/3600;
                  int minute = ((int)(timeSeconds -(3600*hour)) )/60;
                  double sec = (timeSeconds - 3600*hour-60*minute);
                  // Seconds that round to 60 roll over into the next minute, 60 minutes into the
                  // hour (24h is 0h).
                  if (Math.abs(sec -60)<0.005){
                      sec=0;
                      minute+=1;
                  }
                  if (minute==60){
                      minute=0;
                      hour=(hour+1)%24;
                  }

                return df.format(hour)+" "+df.format(minute)+" "+df1.format(sec);
              }

              else
              {
                // Minutes and seconds come from the fractional part, which carries the sign of
                // degrees; that is why their absolute values are taken below.
                int mnt = (int)((degrees-((int)degrees)) * 60.0);
                double scnd = ( (degrees-((int) degrees))* 60.0 - mnt)*60.0;

                if (degrees< 0.0)
                {
                    mnt = Math.abs(mnt);
                    scnd = Math.abs(scnd);
                }
                // For 12.2, floating-point error leaves 11 minutes and about 59.99999 seconds,
                // which this step turns into 12 minutes and 0 seconds.
                if (Math.abs(scnd-60) < 0.005){
                    scnd=0;
                    mnt+=1;
               }
                if (mnt==60){
                    mnt=0;
                    degrees+=(degrees< 0.0) ? -1 : 1;
                }


                // The sign is written separately so that -0.5, whose integer part is 0, still
                // prints as -00 30 00.00.
                return ((degrees < 0.0 ? "-" : "")+df.format(Math.abs((int)degrees))+" "+df.format(mnt)+" "+df1.format(scnd));
              }
          }catch (Exception e) {    //Catches format exceptions
            // Any exception raised while formatting yields an empty string instead of propagating.
            return "";
          }

      }
      public static void main(String[] arg){
          double[] degrees={36.35, 26.78, 123.34, 370.343, -24.23, -200.16, -400.25, 334.56, 12.2};
          for (int i = 0; i<degrees.length; i++){
            String sexagesimal = convert(degrees[i], true);
            System.out.println(degrees[i]+" degrees = "+sexagesimal+" HMS");
            System.out.println(sexagesimal+ " HMS = "+SAVOTParser.extractRA(sexagesimal)+" degrees.");

            sexagesimal = convert(degrees[i], false);
            System.out.println(degrees[i]+" degrees = "+sexagesimal+" DMS");
            System.out.println(sexagesimal+ " DMS = "+SAVOTParser.extractDEC(sexagesimal)+" degrees.");
          }

      }
}
