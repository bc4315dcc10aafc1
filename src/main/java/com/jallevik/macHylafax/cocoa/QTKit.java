package com.jallevik.macHylafax.cocoa;

import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * Interface definition for the QTKit framework, loaded through JNA.
 */
public interface QTKit extends Library
{
    /**
     * The framework loads when this interface is first used, so load failures surface there.
     */
    QTKit instance = (QTKit) Native.loadLibrary(
        "QTKit",
        QTKit.class);
}
