package se.zalvivex.classicFomLoader;

import java.io.File;
import java.io.InputStream;

import org.xml.sax.InputSource;

import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.LoadingException;
import se.zalvivex.classicFomLoader.omt1516.OMT1516_2_Loader;

/**
 * Reads a classic (IEEE 1516-2000 style) object model document.
 */
public class ClassicLoader {

    private ClassicLoader() {
    }

    public static IHLAObjectModel loadModel(File file) throws LoadingException {
        return new OMT1516_2_Loader().load(file);
    }

    public static IHLAObjectModel loadModel(InputStream inputStream) throws LoadingException {
        return new OMT1516_2_Loader().load(inputStream);
    }

    public static IHLAObjectModel loadModel(InputSource inputSource) throws LoadingException {
        return new OMT1516_2_Loader().load(inputSource);
    }
}
