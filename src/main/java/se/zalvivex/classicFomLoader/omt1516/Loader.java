package se.zalvivex.classicFomLoader.omt1516;

import java.io.File;
import java.io.InputStream;

import org.xml.sax.InputSource;

/**
 * Reads a classic object model document.
 */
public interface Loader {

    IHLAObjectModel load(String filename) throws LoadingException;

    IHLAObjectModel load(InputStream inputStream) throws LoadingException;

    IHLAObjectModel load(InputSource inputSource) throws LoadingException;

    IHLAObjectModel load(File f) throws LoadingException;

    /**
     * Reads the document from the stream into the given model and returns it.
     */
    IHLAObjectModel load(InputStream in, IHLAObjectModel om) throws LoadingException;
}
