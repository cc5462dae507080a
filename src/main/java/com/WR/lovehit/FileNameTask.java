/*
 * Issues a HEAD request in the background and parses the file name from the reply's headers.
 */
package com.WR.lovehit;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The file name in the Content-Disposition of urls[0], or null when there is none or the request fails. */
public class FileNameTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setRequestMethod("HEAD");
            String disposition = connection.getHeaderField("Content-Disposition");
            connection.disconnect();
            // Takes the text after filename=, with an optional opening quote, up to a quote or
            // semicolon: filename="report.pdf" gives report.pdf. A missing header gives null.
            Matcher matcher = Pattern.compile("filename=\"?([^\";]+)").matcher(disposition == null ? "" : disposition);
            return matcher.find() ? matcher.group(1) : null;
        } catch (IOException | ClassCastException e) {
            return null;
        }
    }
}
