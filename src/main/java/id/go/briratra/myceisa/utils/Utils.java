/*
 * Static helpers for an Android app. They keep an MD5-keyed text cache in a private app directory,
 * replace JSON nulls with empty strings, parse and format dates with fixed patterns, format
 * numbers, resize images and turn Drawables into PNG bytes, and map process and gate-point codes
 * to labels or indices. The two cache methods share getCacheFile, so a read finds a earlier write
 * only when the same url and param are passed to both. The date helpers build a new
 * SimpleDateFormat on each call and use the default time zone.
 */
package id.go.briratra.myceisa.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import id.go.briratra.myceisa.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

public class Utils {
	private Context _context;

    private PrefManager pref;

	// constructor
	public Utils(Context context) {
		this._context = context;
        pref = new PrefManager(_context);
	}

    /**
     * Hashes the message's bytes in the platform default charset and returns the digest as
     * lowercase hex, or "" if the MD5 algorithm is unavailable.
     */
    public static String md5String(String message) {
        String digest = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = message.getBytes();
            messageDigest.update(bytes, 0, bytes.length);
            // Signum 1 keeps the value non-negative. Leading zero digits are not printed, so a
            // digest whose first byte is below 0x10 gives fewer than 32 characters.
            String md5 = new BigInteger(1, messageDigest.digest()).toString(16);
            digest = md5;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return digest;
    }
    /**
     * Maps url and param to <param>_<md5 of url>.txt inside the app's private "cache" directory,
     * so the same url under two params gives two files; e.g. param "list" gives "list_" + hash +
     * ".txt". Any exception is swallowed and null is returned.
     */
    private static File getCacheFile(Context context, String url, String param) {
        File file = null;
        try {
            File dir = context.getDir( "cache", Context.MODE_PRIVATE);
            dir.mkdirs();
            String md5 = Utils.md5String(url);
            String fileName = param + "_" + md5 + ".txt";
            file = new File(dir.getAbsolutePath(), fileName);
        } catch (Exception e) {
        }
        return file;
    }
    // Writes data to the app's private cache file, replacing any existing one
    public static void saveCacheToSDCard(Context context, String url, String data, String param) {
        // A null file means nothing is written. Write errors are dropped silently, so the caller
        // cannot tell whether the cache was saved.
        File f = getCacheFile(context,url, param);
        if (f != null) {
            if (f.exists())
                f.delete();
            try (FileWriter fw = new FileWriter(f)) {
                fw.write(data);
                fw.flush();
                fw.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Turns each JSON null member value into "", so getString gives "" for it. Text that only
     * contains the word null, and null array elements, are left as they are.
     */
    public static String nullValuesToEmpty(String json) {
        // Only a colon, optional whitespace and null that are followed by optional whitespace and
        // a comma or } match; e.g. {"a": null,"b":null} becomes {"a":"","b":""}.
        return json.replaceAll(":\\s*null(?=\\s*[,}])", ":\"\"");
    }

    /**
     * As nullValuesToEmpty, and null array elements become "" too.
     */
    public static String nullsToEmpty(String json) {
        // The lookbehind needs a preceding colon, [ or comma and the lookahead a following comma,
        // ] or }. Whitespace before null is consumed but the separator is kept, so [1, null]
        // becomes [1,""].
        return json.replaceAll("(?<=[:\\[,])\\s*null(?=\\s*[,\\]}])", "\"\"");
    }

    /**
     * Reads the file that saveCacheToSDCard wrote for the same urlLink and param and appends '\n'
     * after every line, so the result ends with a newline even if the file did not. Returns ""
     * when no file exists. If reading fails part-way, it returns what was read so far.
     */
    public static String getCacheFromSDCard(Context context, String urlLink, String param) {
        StringBuilder stringBuilder = new StringBuilder();
        File f = getCacheFile(context, urlLink, param);
        if (f.exists()) {
            try (BufferedReader br = new BufferedReader(new FileReader(f))) {
                String line = null;
                while ((line = br.readLine()) != null) {
                    stringBuilder.append(line).append('\n');
                }
                br.close();
            } catch (IOException e) {
            }
        }
        return stringBuilder.toString();
    }

	public static long getMinutesDifference(long tgl_server_skr, long tgl_prakiraan_skr) {

		long difference = 0;

		// Both values are in milliseconds. Integer division truncates toward zero, so 150000 ms
		// gives 2 and -150000 gives -2.
		long mins = (tgl_prakiraan_skr - tgl_server_skr) / (60 * 1000);
		difference = mins;
		return difference;
	}

	public static String formatDecimal(double number, String separator) {
		// separator is a full DecimalFormat pattern; e.g. "#,##0.00" formats 1234.5 as 1,234.50 in
		// a locale with comma grouping.
		DecimalFormat dec = new DecimalFormat(separator);
		return dec.format(number);
	}

    /**
     * A plain number format ignores the currency for display, so no symbol is added. Output
     * follows the default locale with at most 3 fraction digits; e.g. 1500000.5 gives 1,500,000.5
     * in an English locale.
     */
    public static String formatRupiah(double number) {
        Currency currency = Currency.getInstance("IDR");
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setCurrency(currency);
            return  numberFormat.format(number);
    }

	/**
	 * A Double or Integer argument comes here rather than to the double overload, because passing
	 * it as Object needs no unboxing. Anything that is not a Number, null included, returns null.
	 */
	public static String formatRupiah( Object number) {

		String str = null;

		if (number instanceof Number) {
			Currency currency = Currency.getInstance("IDR");
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setCurrency(currency);
			str = numberFormat.format(number);
		}

		return str;
	}

	/**
	 * Reads a year-first date. SimpleDateFormat is lenient and reads only a leading match, so
	 * trailing text is ignored and a month of 13 rolls into the next year. Returns null when the
	 * text does not start with the pattern.
	 */
	public static Date parseStringToDate(String dateStr) {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
				Locale.US);
		try {
			return format.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Expects day first, a literal T, a time with milliseconds and a numeric zone such as +0700.
	 * Returns null when the text does not begin with that shape.
	 */
	public static Date parseStringToDateTime(String dateStr) {

		SimpleDateFormat format = new SimpleDateFormat(
				"dd-MM-yyyy'T'HH:mm:ss.SSSZ", Locale.US);
		try {
			return format.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String parseDateToString(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
		return formatter.format(date);
	}


	/**
	 * Year-first timestamp with milliseconds and a numeric offset such as +0700; getDateTime gives
	 * the same shape for the current moment.
	 */
	public static String parseDateTimeToString(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
		return formatter.format(date);
	}

	/**
	 * Converts year-first to day-first by parsing and then reformatting. Lenient roll-over
	 * therefore applies, and text that does not fit the pattern returns null.
	 */
	public static String swicthDatePosition(String strTanggal){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US);
        SimpleDateFormat sdfDestination =  new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.US);
        Date dt = null;
        try {
            dt = sdf.parse(strTanggal);
            strTanggal = sdfDestination.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return strTanggal;
    }

    public static byte[] resizeImageByteArray(byte[] mContent, int xc, int yc){
        Bitmap mBitmap = BitmapFactory.decodeByteArray(mContent, 0, mContent.length);
        // If decoding fails, out stays null, the stream stays empty and an empty array is
        // returned. Scaling sets exactly xc by yc pixels and does not keep the aspect ratio.
        Bitmap out = mBitmap == null ? null : Bitmap.createScaledBitmap(mBitmap, xc, yc, true);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        long before = stream.toByteArray().length;
        System.out.println(" = = = = BITMAP SIZE : "+before);

        if(out!=null){
            out.compress(Bitmap.CompressFormat.JPEG, 20, stream); // JPEG at quality 20
        }

        long after = stream.toByteArray().length;
        System.out.println(" = = = = BITMAP SIZE AFTER COMPRESS : "+after);

        return stream.toByteArray();
    }

    public static  String parseDateTimeToStringSlashed(Date date) {

        // Uses the device's default locale. The pattern ends in a space, so every result ends with
        // one trailing space.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy' / 'HH:mm:ss ", Locale.getDefault());
        return sdf.format(date);
    }

    public static Date parseStringToDateTimeSlashed(String date){
        // Reads a year-first timestamp with T and milliseconds but no zone, in the default time
        // zone. Returns null on a mismatch.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());

        try {
            return format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }



        return null;
    }


	/**
	 * A BigDecimal argument picks this overload over the Object one. Conversion to double loses
	 * digits beyond double precision, and rounding is HALF_EVEN to 4 places; e.g. 1234.56789 gives
	 * 1,234.5679 in an English locale. A null input gives "0".
	 */
	public static String formatRupiah(BigDecimal harga) {
		if(harga != null){
		NumberFormat decimal = NumberFormat.getInstance();
		decimal.setMaximumFractionDigits(4);
		System.out.println("--" + decimal.format( harga.doubleValue() ));
		return decimal.format( harga.doubleValue() );
		}else {
			return "0";
		}
	}

	/**
	 * Only builds the dialog; the caller must call show() and later dismiss it.
	 */
	public static ProgressDialog showDialog(Context context, String alertText) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(null);

		dialog.setMessage(alertText);

		return dialog;
	};

    public static String getDate(){
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String date = sdf.format(new Date());
        return date;
    }

    public static String getTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String date = sdf.format(new Date());
        return date;
    }

    public static String getDateTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String date = sdf.format(new Date());
        return date;
    }

    /**
     * Copies up to 1024 bytes per pass until read returns -1, so it blocks on a stream that never
     * ends. The stream is not closed and stays the caller's to close.
     */
    public static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * A BitmapDrawable's own bitmap is encoded directly. Any other drawable is drawn onto a new
     * ARGB_8888 bitmap, sized from its bounds or from its intrinsic size when the bounds are
     * empty.
     */
    public static byte[] drawableToByteArray( Drawable drawable) {

        Bitmap bitmap = null;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream); // for PNG images, the quality parameter is ignored
            return stream.toByteArray();
        }

        int width, height;
        if (!drawable.getBounds().isEmpty())  {
            width = drawable.getBounds().width(); }
        else  {
            width = drawable.getIntrinsicWidth();
        }
        if (!drawable.getBounds().isEmpty())  {
            height = drawable.getBounds().height();
        }
        else  {
            height = drawable.getIntrinsicHeight();
        }

        // Single color bitmap will be created of 1x1 pixel
        bitmap = Bitmap.createBitmap(width <= 0 ? 1 : width, height <= 0 ? 1 : height, Bitmap.Config.ARGB_8888);


        Log.v("Bitmap width - Height :", width+" : "+height);

        Canvas canvas = new Canvas(bitmap);
        // This changes the caller's drawable, which keeps the canvas-sized bounds after the call.
        drawable.setBounds(0,0,canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Codes 500 and 510 give the same label, 514 and 501 another, and unknown codes give "". A
     * null kodeProses throws, because a String switch cannot take null.
     */
    public static String cekNamaProses(String kodeProses,Context context ){
        Log.e("kodeProses", kodeProses);
        String nama_proses = "" ;
        switch (kodeProses){
            case "500":nama_proses = context.getString(R.string.gatein); break;
            case "510":nama_proses = context.getString(R.string.gatein); break;
            case "511":nama_proses = context.getString(R.string.pros_bongkar); break;
            case "512":nama_proses = context.getString(R.string.pros_stuff); break;
            case "513":nama_proses = context.getString(R.string.transit); break;
            case "514":nama_proses = context.getString(R.string.gateout); break;
            case "501":nama_proses = context.getString(R.string.gateout); break;
            default:nama_proses = "";


        }



        return nama_proses;
    }

    /**
     * Returns an index whose meaning depends on the gate point, or -1 when the point or the
     * process is not listed; e.g. point 27 with "gate-in" gives 2, while point 30 with "stuffing"
     * gives -1. Points 16 and 23, 40 and 262, and 41 and 261 share mappings.
     */
    public static int getGateProsesType(int codeGatePoint, String gateProses){

        if(codeGatePoint == 30){
            if(gateProses.equals("gate-in")){
                return 0;
            }

        }else if(codeGatePoint == 33){
            if(gateProses.equals("gate-in")){
                return 0;
            }else if(gateProses.equals("pembongkaran")){
                return 1;
            }
        }else if(codeGatePoint == 331){
            if(gateProses.equals("stuffing")){
                return 0;
            }else if(gateProses.equals("gate-out")){
                return 1;
            }else if(gateProses.equals("gate-in")){
                return 2;
            }
        }else if(codeGatePoint == 20){
            if(gateProses.equals("gate-out")){
                return 0;
            }
        }else if(codeGatePoint == 28){
            if(gateProses.equals("area-transit")){
                return 0;
            }else if(gateProses.equals("gate-out")){
                return 1;
            }
        }else if((codeGatePoint == 16) || (codeGatePoint == 23)){

            if(gateProses.equals("gate-out")){
                return 0;
            }else if(gateProses.equals("gate-in")){
                return 1;
            }else if(gateProses.equals("pembongkaran")){
                return 2;
            }
        }else if(codeGatePoint == 25){
            if(gateProses.equals("stuffing")){
                return 0;
            }else if(gateProses.equals("gate-out")){
                return 1;
            }
        }else if(codeGatePoint == 27){
            if(gateProses.equals("stuffing")){
                return 0;
            }else if(gateProses.equals("gate-out")){
                return 1;
            }else if(gateProses.equals("gate-in")){
                return 2;
            }else if(gateProses.equals("pembongkaran")){
                return 3;
            }
        }else if((codeGatePoint == 40) || (codeGatePoint == 262)){
            if(gateProses.equals("gate-in")){
                return 0;
            }else if(gateProses.equals("pembongkaran")){
                return 1;
            }
        }else if((codeGatePoint == 41) || (codeGatePoint == 261)){
            if(gateProses.equals("stuffing")){
                return 0;
            }else if(gateProses.equals("gate-out")){
                return 1;
            }
        }


        return -1;
    }

}
