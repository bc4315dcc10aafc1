/*
 * Holds the settings for one fax server connection and turns them into a single text line and
 * back. toString() joins twelve fields with "||" in a fixed order, writing "-" for empty strings.
 * parse() reads them back by position through fieldAt() and falls back to defaults where a field
 * is missing or malformed. copyFrom() copies every field, which is how ServerProfileList fills its
 * own instances.
 */
package com.jallevik.macHylafax;

public final class ServerProfile
{
    /**
     * Defaults are passive mode on, a 60-second timeout, PDF passthrough on and region code
     * "none", which SendFaxDialog treats as no reformatting. The port stays a string and is
     * validated only when sending.
     */
    public ServerProfile()
    {
        name = "";
        host = "";
        port = "";
        username = "";
        password = "";
        email = "";
        profileId = 0;
        passive = true;
        timeout = 60;
        pdfPassthrough = true;
        prefix = "";
        regionCode = "none";
    }

    public final void setName(String s)
    {
        name = s;
    }

    public final void setHost(String s)
    {
        host = s;
    }

    public final void setPort(String s)
    {
        port = s;
    }

    public final void setUsername(String s)
    {
        username = s;
    }

    public final void setPassword(String s)
    {
        password = s;
    }

    public final void setEmail(String s)
    {
        email = s;
    }

    public final void setId(int i)
    {
        profileId = i;
    }

    public final void setPassive(boolean flag)
    {
        passive = flag;
    }

    public final void setTimeout(int i)
    {
        timeout = i;
    }

    public final void setPdfPassthrough(boolean flag)
    {
        pdfPassthrough = flag;
    }

    /**
     * Only the prefix is trimmed on the way in, so it is prepended to dial strings without stray
     * spaces.
     */
    public final void setPrefix(String s)
    {
        prefix = s.trim();
    }

    public final void setRegionCode(String s)
    {
        regionCode = s;
    }

    public final String getName()
    {
        return name;
    }

    public final String getHost()
    {
        return host;
    }

    public final String getPort()
    {
        return port;
    }

    public final String getUsername()
    {
        return username;
    }

    public final String getPassword()
    {
        return password;
    }

    public final String getEmail()
    {
        return email;
    }

    public final int getId()
    {
        return profileId;
    }

    public final boolean isPassive()
    {
        return passive;
    }

    public final int getTimeout()
    {
        return timeout;
    }

    public final boolean isPdfPassthrough()
    {
        return pdfPassthrough;
    }

    public final String getPrefix()
    {
        return prefix;
    }

    public final String getRegionCode()
    {
        return regionCode;
    }

    public final void copyFrom(ServerProfile serverprofile)
    {
        name = serverprofile.name;
        host = serverprofile.host;
        port = serverprofile.port;
        username = serverprofile.username;
        password = serverprofile.password;
        email = serverprofile.email;
        profileId = serverprofile.profileId;
        passive = serverprofile.passive;
        timeout = serverprofile.timeout;
        pdfPassthrough = serverprofile.pdfPassthrough;
        prefix = serverprofile.prefix;
        regionCode = serverprofile.regionCode;
    }

    /**
     * Returns field i of a serialized profile, or "" when the line has fewer fields; for example
     * fieldAt("a||b||", 5) gives "". The twelve slots start empty so short lines still parse, a
     * stored "-" comes back as empty, and i must be 0 to 11.
     */
    private static String fieldAt(String s, int i)
    {
        int j = 0;
        String[] strings = new String[12];
        for(int k = 0; k < 12; k++) strings[k] = "";
        // The pipes are escaped because split takes a regex. Split drops trailing empty tokens,
        // and the pre-filled empty slots cover them.
        String[] tokens = s.split("\\|\\|");
        while(j < tokens.length && j <= i)
        {
            strings[j] = tokens[j];
            j++;
        }
        if(strings[i].equals("-")) strings[i] = "";
        return strings[i];
    }

    /**
     * A default profile gives "-||-||-||-||-||-||0||true||60||true||-||none||", and every field
     * ends with "||". A string value that is literally "-" reads back as empty, and a value
     * containing "||" shifts the fields after it.
     */
    public final String toString()
    {
        String s = "";
        String value = name;
        if(value.length() == 0) value = "-";
        s = s + value + "||";
        value = host;
        if(value.length() == 0) value = "-";
        s = s + value + "||";
        value = port;
        if(value.length() == 0) value = "-";
        s = s + value + "||";
        value = username;
        if(value.length() == 0) value = "-";
        s = s + value + "||";
        value = password;
        if(value.length() == 0) value = "-";
        s = s + value + "||";
        value = email;
        if(value.length() == 0) value = "-";
        s = s + value + "||";
        value = "" + profileId;
        if(value.length() == 0) value = "-";
        s = s + value + "||";
        value = "" + passive;
        if(value.length() == 0) value = "-";
        s = s + value + "||";
        value = "" + timeout;
        if(value.length() == 0) value = "-";
        s = s + value + "||";
        value = "" + pdfPassthrough;
        if(value.length() == 0) value = "-";
        s = s + value + "||";
        value = prefix;
        if(value.length() == 0) value = "-";
        s = s + value + "||";
        value = regionCode;
        if(value.length() == 0) value = "-";
        s = s + value + "||";
        return s;
    }

    /**
     * Text fields take whatever fieldAt() returns. Numeric fields keep a fallback when parsing
     * fails, so a missing id becomes 42 and a missing timeout stays 60.
     */
    public final void parse(String s)
    {
        name = fieldAt(s, 0);
        host = fieldAt(s, 1);
        port = fieldAt(s, 2);
        username = fieldAt(s, 3);
        password = fieldAt(s, 4);
        email = fieldAt(s, 5);
        try
        {
            profileId = Integer.parseInt(fieldAt(s, 6));
        }
        catch(Exception exception)
        {
            profileId = 42;
        }
        passive = true;
        try
        {
            // Boolean.parseBoolean never throws and gives true only for "true" in any case. A
            // missing passive or pdfPassthrough field therefore reads as false, not as the true
            // set just above.
            passive = Boolean.parseBoolean(fieldAt(s, 7));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        timeout = 60;
        try
        {
            timeout = Integer.parseInt(fieldAt(s, 8));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        pdfPassthrough = true;
        try
        {
            pdfPassthrough = Boolean.parseBoolean(fieldAt(s, 9));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        prefix = "";
        try
        {
            prefix = fieldAt(s, 10).trim();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // A missing region code becomes "" rather than "none"; SendFaxDialog skips reformatting
        // for both.
        regionCode = fieldAt(s, 11).trim();
    }

    private String name;
    private String host;
    private String port;
    private String username;
    private String password;
    private String email;
    private int profileId;
    private boolean passive;
    private int timeout;
    private boolean pdfPassthrough;
    private String prefix;
    private String regionCode;
}
