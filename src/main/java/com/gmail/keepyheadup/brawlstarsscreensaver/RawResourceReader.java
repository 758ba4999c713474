/*
 * Reads a raw resource as text line by line and rebuilds it with '\n' after every line, including
 * the last; it is used to load shader sources. If reading throws an IOException the method returns
 * null instead of partial text.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RawResourceReader {

    public static String readTextFileFromRawResource(final Context activityContext, final int resourceID) {
        final InputStream inputStream = activityContext.getResources().openRawResource(resourceID);
        final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        String nextLine;
        final StringBuilder body = new StringBuilder();
        // Closing the reader closes the resource stream under it, on success and on failure.
        try (BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            while ((nextLine = bufferedReader.readLine()) != null) {
                body.append(nextLine).append('\n');
            }
        } catch (IOException e) {
            // Any text read before the failure is dropped, so a caller gets either the whole body
            // or null.
            return null;
        }
        return body.toString();
    }
}
