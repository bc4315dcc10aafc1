/*
 * Keeps a trial period and an activation state in a Preferences node, activates against a license
 * server, and opens URLs in a browser. getDaysRemaining stores the first-use date on its first
 * call and counts days from it, and isLicensed combines it with isActivated. activate posts the
 * serial number, email, sid and version to the server, reads its reply line by line, and on
 * success stores the serial number, registered name and activated flag. The prefs field is the
 * only state the instance methods share.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

public class LicenseManager
{
    /**
     * Node holding every persisted value; each key here starts with "LicenseManager" and ends in
     * "2".
     */
    private Preferences prefs;

    /**
     * Clears the stored flag, so isActivated returns false until activate succeeds again.
     */
    public final void deactivate()
    {
        this.setActivated(false);
    }

    public LicenseManager(Preferences prefs)
    {
        this.prefs = prefs;
    }

    /**
     * Records the first-use date on the first call and returns how many of the
     * given trial days are left, never less than zero.
     */
    public final int getDaysRemaining(int trialDays)
    {
        // Calendar field 5 is DAY_OF_MONTH, 2 is MONTH (zero-based, hence the +1) and 1 is YEAR.
        int currentDay = Calendar.getInstance().get(5);
        int currentMonth = Calendar.getInstance().get(2) + 1;
        int currentYear = Calendar.getInstance().get(1);
        // The default is today's value and the result is written back, so the first call stores
        // today as the first-use date and later calls rewrite the stored date unchanged.
        int bornDay = this.prefs.getInt("LicenseManagerDateBornDay2", Calendar.getInstance().get(5));
        this.prefs.putInt("LicenseManagerDateBornDay2", bornDay);
        int bornMonth = this.prefs.getInt("LicenseManagerDateBornMonth2", Calendar.getInstance().get(2) + 1);
        this.prefs.putInt("LicenseManagerDateBornMonth2", bornMonth);
        int bornYear = this.prefs.getInt("LicenseManagerDateBornYear2", Calendar.getInstance().get(1));
        this.prefs.putInt("LicenseManagerDateBornYear2", bornYear);

        Calendar bornDate= Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        bornDate.set(bornYear - 1900, bornMonth - 1, bornDay);
        today.set(currentYear - 1900, currentMonth - 1, currentDay);
        long bornMillis = bornDate.getTime().getTime();
        long todayMillis = today.getTime().getTime();
        // 86400000 is the number of milliseconds in a day, and the division truncates. Example:
        // trialDays 14 with first use 20 days ago gives 14 - 20 = -6, which the next line raises
        // to 0.
        int remaining = trialDays - (int)((todayMillis - bornMillis) / 86400000L);
        if (remaining < 0) remaining = 0;
        return remaining;
    }

    public final boolean isActivated()
    {
        // Writing back the value just read stores the key explicitly, false when it was absent.
        boolean activated = this.prefs.getBoolean("LicenseManagerIsActivated2", false);
        this.setActivated(activated);
        return activated;
    }

    private void setActivated(boolean activated)
    {
        this.prefs.putBoolean("LicenseManagerIsActivated2", activated);
    }

    public final boolean isLicensed(int days)
    {
        // An activated copy is licensed. Otherwise it stays licensed while the 14-day trial still
        // has at least one day left.
        if (this.isActivated()) return true;
        if (this.getDaysRemaining(14) <= 0) return false;
        return true;
    }

    public final String getRegisteredTo()
    {
        // Returns an empty string when no name is stored, and stores that empty string.
        String registeredTo = this.prefs.get("LicenseManagerRegisteredTo2", "");
        this.setRegisteredTo(registeredTo);
        return registeredTo;
    }

    private void setRegisteredTo(String registeredTo)
    {
        this.prefs.put("LicenseManagerRegisteredTo2", registeredTo);
    }

    /**
     * Sends the activation request to the license server and returns a
     * message describing the result.
     */
    public final String activate(String serialNumber, String email, String sid, String version)
    {
        // The message starts as the connection-failure text, so a reply with no recognised line
        // still reports it.
        String registeredTo = "";
        String message = "Could not connect, please try later";
        boolean success = false;
        try
        {
            // Builds a form body from the keys sno, email, sid, ver and cmd=activate, with every
            // part URL-encoded as UTF-8.
            String query = java.net.URLEncoder.encode("sno", "UTF-8") + "=" + java.net.URLEncoder.encode(serialNumber, "UTF-8");
            query = query + "&" + java.net.URLEncoder.encode("email", "UTF-8") + "=" + java.net.URLEncoder.encode(email, "UTF-8");
            query = query + "&" + java.net.URLEncoder.encode("sid", "UTF-8") + "=" + java.net.URLEncoder.encode(sid, "UTF-8");
            query = query + "&" + java.net.URLEncoder.encode("ver", "UTF-8") + "=" + java.net.URLEncoder.encode(version, "UTF-8");
            query = query + "&" + java.net.URLEncoder.encode("cmd", "UTF-8") + "=" + java.net.URLEncoder.encode("activate", "UTF-8");
            URL url = new URL("http://license-server.example/checklicense.aspx");
            URLConnection connection = url.openConnection();
            // Enabling output makes an HTTP connection send the query as a POST body.
            connection.setDoOutput(true);
            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
            writer.write(query);
            writer.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            // Every reply line is checked. A later "ok", "error" or "licenseerror" line overrides
            // what an earlier one set, and text after the first three characters of an "ok" line
            // becomes the registered name.
            while ((line = reader.readLine()) != null)
            {
                if (line.startsWith("ok"))
                {
                    success = true;
                    registeredTo = line.substring(3, line.length());
                }
                if (line.startsWith("error"))
                {
                    success = false;
                    message = "Invalid serial number or email";
                }
                if (line.startsWith("licenseerror"))
                {
                    success = false;
                    message = "License error, please contact Examplesoft";
                }
            }
            writer.close();
            reader.close();
        }
        catch (Exception e)
        {
            // Any exception while encoding, connecting or reading reports the connection-failure
            // message.
            message = "Could not connect, please try later";
            e.printStackTrace();
        }

        // Only a successful reply stores the serial number and registered name.
        if (success)
        {
            message = "Software activated successfully";
            this.prefs.put("LicenseManagerSerialNumber2", serialNumber);
            this.setRegisteredTo(registeredTo);
            this.setActivated(true);
        }
        // The flag is written on every call, so a failed attempt clears an earlier activation.
        this.setActivated(success);
        return message;
    }

    /**
     * This constructor sets no preferences node, so the instance methods need the other
     * constructor.
     */
    public LicenseManager()
    {
    }

    public static void openBrowser(String urlAsString)
    {
        // The prefix of the os.name property picks how the URL is opened.
        String osName = System.getProperty("os.name");

        try
        {
            if(osName.startsWith("Mac OS"))
            {
                // Reflection loads the Mac helper class by name, so no compile-time dependency on
                // it is needed.
                Class fileMgr = Class.forName("com.apple.mrj.MRJFileUtils");
                Method openURL = fileMgr.getDeclaredMethod("openURL",
                        new Class[] {String.class});
                openURL.invoke(null, new Object[] {urlAsString});
            }
            else if(osName.startsWith("Windows"))
            {
                // rundll32 with url.dll's FileProtocolHandler passes the URL to the Windows
                // default handler.
                Runtime.getRuntime().exec(
                        "rundll32 url.dll,FileProtocolHandler " + urlAsString);
            }
            else
            {
                // Use the first browser found on the path
                String[] browsers =
                        {
                                "firefox", "opera", "konqueror", "mozilla", "netscape" };
                String browser = null;
                // Tries the names in list order and stops at the first one for which "which" exits
                // with 0.
                for ( int count = 0; count < browsers.length && browser == null;
                      count++ )
                    if (Runtime.getRuntime()
                            .exec( new String[] {"which", browsers[count]})
                            .waitFor() == 0 )
                        browser = browsers[count];
                if ( browser == null )
                    throw new Exception("Could not find web browser.");
                else
                    Runtime.getRuntime().exec(new String[] {browser, urlAsString});
            }
        }
        catch ( Exception e )
        {
            // Every failure, including no browser found, is shown in a dialog with no parent
            // window instead of being thrown.
            JOptionPane.showMessageDialog(null,
                    "Error attempting to launch web browser:" + "\n" +
                            e.getLocalizedMessage());
        }
    }
}
