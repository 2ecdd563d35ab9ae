/*
 * Static helpers with no shared state. They parse numbers with a fallback default, pad a decimal
 * string to two places and compute an integer percentage. Others format seconds as clock text or
 * as a minute-and-second phrase, mask the middle of a phone number, count whole days in seconds,
 * copy text to the clipboard and check the current hour.
 */
package com.fendelio.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.Calendar;

public class CommonUtil {
    /**
     * Empty, null or unparsable text returns the default: "2.5" gives 2.5 and "abc" gives
     * default1.
     */
    public static float getFloat(String totalStep, float default1) {
        if (TextUtils.isEmpty(totalStep))
            return default1;
        try {
            return Float.parseFloat(totalStep);
        } catch (Exception e) {
        }
        return default1;
    }

    /**
     * Same rule as getFloat, for doubles.
     */
    public static double getDouble(String totalStep, double default1) {
        if (TextUtils.isEmpty(totalStep))
            return default1;
        try {
            return Double.parseDouble(totalStep);
        } catch (Exception e) {
        }
        return default1;
    }

    /**
     * Same rule for ints; "3.5" does not parse as an int and returns the default.
     */
    public static int getInt(String totalStep, int default1) {
        if (TextUtils.isEmpty(totalStep))
            return default1;
        try {
            return Integer.parseInt(totalStep);
        } catch (Exception e) {
        }
        return default1;
    }

    /**
     * Pads to two decimal places: "3" becomes "3.00" and "3.5" becomes "3.50", while "3.55" or
     * longer fractions come back unchanged. Empty or null input is returned as is.
     */
    public static String buQuan(String xiaoshu) {
        if (TextUtils.isEmpty(xiaoshu)) {
            return xiaoshu;
        }
        String ret = xiaoshu;
        if (xiaoshu.contains(".")) {
            // The length counts the dot, so ".5" is 2 and gets one zero added.
            int length = xiaoshu.substring(xiaoshu.indexOf(".")).length();
            if (length < 3) {
                return xiaoshu + "0";
            }
        } else {
            return xiaoshu + ".00";
        }
        return ret;
    }

    /**
     * 算出百分比
     */
    public static int getBai(String count, String numm) {
        // Returns numm as a percentage of count, rounded down: count "8" and numm "2" give 2 / 8 ×
        // 100 = 25. Empty input, a numm of "0" or unparsable numbers give 0; equal strings or a
        // numm above count give 100.
        if (TextUtils.isEmpty(count))
            return 0;
        if (TextUtils.isEmpty(numm))
            return 0;
        if (TextUtils.equals("0", numm))
            return 0;
        if (TextUtils.equals(count, numm)) {
            return 100;
        }
        int count1;
        int numm1;
        float fenzi;
        try {
            count1 = Integer.parseInt(count);
            numm1 = Integer.parseInt(numm);
            fenzi = numm1;
        } catch (Exception e) {
            return 0;
        }
        if (fenzi > count1) {
            return 100;
        }
        // Float division avoids truncating to 0 before scaling: count "3" and numm "1" give 33.
        return (int) (fenzi / count1 * 100);
    }

    /**
     * 当前小时不早于hour或早于五点时返回true
     */
    public static boolean isTime(int hour) {
        // Example: isTime(22) is true from 22:00 through 04:59 and false from 05:00 to 21:59.
        Calendar calendar = Calendar.getInstance();
        int hour1 = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour1 >= hour || hour1 < 5) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the primary clipboard clip with text, as a plain-text clip labelled "text".
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Formats seconds as mm:ss below one hour and hh:mm:ss from one hour on, zero-padding fields
     * below ten: 75 gives "01:15" and 3725 gives "01:02:05". Hours of ten or more print unpadded.
     */
    public static String settoHourTime(int time) {
        if (time < 10) {
            return "00:0" + time;
        } else if (time < 60) {
            return "00:" + time;
        } else if (time < 60 * 60) {
            int fen = time / 60;
            int miao = time - fen * 60;
            if (fen < 60) {
                if (fen < 10) {
                    if (miao < 10) {
                        return "0" + fen + ":0" + miao;
                    } else {
                        return "0" + fen + ":" + miao;
                    }
                } else {
                    if (miao < 10) {
                        return fen + ":0" + miao;
                    } else {
                        return fen + ":" + miao;
                    }
                }

            } else {
                if (miao < 10) {
                    return fen + ":0" + miao;
                } else {
                    return fen + ":" + miao;
                }
            }
        } else {
            // Hours are taken first and the remainder is split into minutes and seconds: 3725
            // leaves 125, which gives 2 minutes and 5 seconds.
            int shi = time / (60 * 60);
            int shengyu = time - shi * 60 * 60;
            int fen = shengyu / 60;

            int miao = shengyu - fen * 60;
            if (shi < 10) {
                if (fen < 10) {
                    if (miao < 10) {
                        return "0" + shi + ":0" + fen + ":0" + miao;
                    } else {
                        return "0" + shi + ":0" + fen + ":" + miao;
                    }
                } else {
                    if (miao < 10) {
                        return "0" + shi + ":" + fen + ":0" + miao;
                    } else {
                        return "0" + shi + ":" + fen + ":" + miao;
                    }
                }
            } else {
                if (fen < 10) {
                    if (miao < 10) {
                        return shi + ":0" + fen + ":0" + miao;
                    } else {
                        return shi + ":0" + fen + ":" + miao;
                    }
                } else {
                    if (miao < 10) {
                        return shi + ":" + fen + ":0" + miao;
                    } else {
                        return shi + ":" + fen + ":" + miao;
                    }
                }
            }
        }
    }

    /**
     * Like settoHourTime but always with three fields: 5 gives "00:00:05", 75 gives "00:01:15" and
     * 3725 gives "01:02:05".
     */
    public static String getShiFenMiao(long valueOf) {
        if (valueOf < 10) {
            return "00:00:0" + valueOf;
        } else if (valueOf < 60) {
            return "00:00:" + valueOf;
        } else if (valueOf < 60 * 60) {
            long fen = valueOf / 60;
            long miao = valueOf - fen * 60;
            if (fen < 60) {
                if (fen < 10) {
                    if (miao < 10) {
                        return "00:0" + fen + ":0" + miao;
                    } else {
                        return "00:0" + fen + ":" + miao;
                    }
                } else {
                    if (miao < 10) {
                        return "00:" + fen + ":0" + miao;
                    } else {
                        return "00:" + fen + ":" + miao;
                    }
                }

            } else {
                if (miao < 10) {
                    return "00:" + fen + ":0" + miao;
                } else {
                    return "00:" + fen + ":" + miao;
                }
            }
        } else {
            long shi = valueOf / (60 * 60);
            long shengyu = valueOf - shi * 60 * 60;
            long fen = shengyu / 60;

            long miao = shengyu - fen * 60;
            if (shi < 10) {
                if (fen < 10) {
                    if (miao < 10) {
                        return "0" + shi + ":0" + fen + ":0" + miao;
                    } else {
                        return "0" + shi + ":0" + fen + ":" + miao;
                    }
                } else {
                    if (miao < 10) {
                        return "0" + shi + ":" + fen + ":0" + miao;
                    } else {
                        return "0" + shi + ":" + fen + ":" + miao;
                    }
                }
            } else {
                if (fen < 10) {
                    if (miao < 10) {
                        return shi + ":0" + fen + ":0" + miao;
                    } else {
                        return shi + ":0" + fen + ":" + miao;
                    }
                } else {
                    if (miao < 10) {
                        return shi + ":" + fen + ":0" + miao;
                    } else {
                        return shi + ":" + fen + ":" + miao;
                    }
                }
            }
        }
    }

    /**
     * Turns a count of seconds into words with minute and second suffixes: "45" gives "45秒", "120"
     * gives "2分钟" and "90" gives "1分30秒". Text that does not parse counts as 0, so it comes back
     * as it was with the seconds suffix.
     */
    public static String fenMiao(String time) {
        int count = getInt(time, 0);
        if (count < 60)
            return time + "秒";
        int miao = count % 60;
        if (miao == 0) {
            return count / 60 + "分钟";
        }

        return count / 60 + "分" + miao + "秒";
    }

    /**
     * 解析电话号码成星号 *
     *
     * @return 字符串类型
     */
    public static String getTel(String tel) {
        // Keeps the first three and last four characters: "12345678901" becomes "123****8901".
        // Strings of seven characters or fewer come back unchanged.
        if (TextUtils.isEmpty(tel)) {
            return tel;
        }
        if (tel.length() > 7) {
            return tel.substring(0, 3) + "****"
                    + tel.substring(tel.length() - 4);
        }

        return tel;
    }

    /**
     * Whole days in a count of seconds, with the day suffix: 90000 gives "1天", and anything under
     * 86400 gives an empty string.
     */
    public static String getTian(long valueOf) {
        if (valueOf < 60 * 60 * 24) {
            return "";
        }
        long tian = valueOf / (60 * 60 * 24);

        return tian + "天";
    }
}
