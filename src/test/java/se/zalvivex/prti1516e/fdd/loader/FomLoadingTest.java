package se.zalvivex.prti1516e.fdd.loader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hla.rti1516e.exceptions.ErrorReadingFDD;

import internal.prti1516e.se.pitch.modfom.JaxbHelper;
import internal.prti1516e.se.pitch.modfom.VerificationEvent;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectModelType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SimpleDataTypesType;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import se.zalvivex.hla13loader.FEDDBImpl;
import se.zalvivex.hla13loader.Hla13InteractionClass;
import se.zalvivex.hla13loader.Hla13Loader;
import se.zalvivex.hla13loader.Hla13ObjectClass;
import se.zalvivex.prti1516e.fdd.FDDDB;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.lexicon.FreshGenerator;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;

/**
 * FOM modules go the way the CRC takes them: packed with the standard MIM into one zip
 * (FomLoader2.packModulesWithPrimary), loaded and merged (loadFomFromZip), verified
 * (JaxbHelper.verifyFDD) and turned into the runtime FDD (FomMerger), as CentralFederation does.
 */
class FomLoadingTest {

    private static final String MIM = "http://HLAstandardMIM.xml";

    private static URL module(String name) {
        URL url = FomLoadingTest.class.getResource("/fom/" + name);
        assertNotNull(url, name);
        return url;
    }

    private static byte[] pack(String... modules) throws Exception {
        URL[] urls = new URL[modules.length];
        for (int i = 0; i < modules.length; i++) {
            urls[i] = module(modules[i]);
        }
        return FomLoader2.packModulesWithPrimary(urls, new URL(MIM));
    }

    private static List<String> attributeNames(ObjectClass objectClass) {
        List<String> names = new ArrayList<>();
        for (AttributeClass attribute : objectClass.getAttributes()) {
            names.add(attribute.getName());
        }
        return names;
    }

    @Test
    void twoModulesMergeWithTheMimIntoOneFdd() throws Exception {
        FomLoader2.LoadedFom loaded = FomLoader2.loadFomFromZip(pack("VehicleModule.xml", "CargoModule.xml"), 0, false);

        assertEquals(3, loaded.getModules().size(), "MIM and both modules are kept");
        ObjectModelType model = loaded.getModel();
        assertEquals(Collections.emptyList(), JaxbHelper.verifyFDD(model));
        List<String> simpleTypes = new ArrayList<>();
        for (SimpleDataTypesType.SimpleData data : model.getDataTypes().getSimpleDataTypes().getSimpleData()) {
            simpleTypes.add(data.getName().getValue());
        }
        assertTrue(simpleTypes.contains("SpeedMps"), simpleTypes.toString());

        FDDDB fdd = new FDDDB();
        FomMerger merger = new FomMerger(fdd, new FreshGenerator());
        merger.prepare(model);
        merger.merge(model);

        ObjectClass vehicle = fdd.getObjectClass("HLAobjectRoot.Vehicle");
        ObjectClass truck = fdd.getObjectClass("HLAobjectRoot.Vehicle.Truck");
        assertNotNull(vehicle);
        assertNotNull(truck);
        assertNotNull(fdd.getObjectClass("HLAobjectRoot.HLAmanager.HLAfederate"), "MIM classes are there too");
        assertTrue(attributeNames(vehicle).containsAll(List.of("Position", "Speed")), attributeNames(vehicle).toString());
        assertTrue(attributeNames(truck).contains("Payload"), attributeNames(truck).toString());

        InteractionClass horn = fdd.getInteractionClassByName("HLAinteractionRoot.Horn");
        assertNotNull(horn);
        assertEquals(2, horn.getParameterCount());
        assertNotNull(fdd.getInteractionClassByName("HLAinteractionRoot.LoadCargo"));
    }

    @Test
    void conflictingModuleIsRefused() throws Exception {
        byte[] zip = pack("VehicleModule.xml", "ConflictingModule.xml");

        ErrorReadingFDD e = assertThrows(ErrorReadingFDD.class, () -> FomLoader2.loadFomFromZip(zip, 0, false));

        assertTrue(e.getMessage().startsWith("Error merging FOM module " + module("ConflictingModule.xml")), e.getMessage());
        assertTrue(e.getMessage().endsWith("Cannot merge Horn - mismatch in definition"), e.getMessage());
    }

    @Test
    void fedFileLoadsThroughHla13Loader() throws Exception {
        FEDDBImpl fed = new FEDDBImpl();
        try (InputStream in = module("vehicles.fed").openStream();
             Reader reader = new InputStreamReader(in, StandardCharsets.US_ASCII)) {
            Hla13Loader.readFED(fed, reader);
        }

        assertEquals("Vehicles", fed.getFederationName());
        Hla13ObjectClass truck = fed.findObjectClass("Truck");
        assertNotNull(truck);
        assertEquals("Vehicle", truck.getSuperClass().getName());
        assertNotNull(truck.findAttribute("Payload"));
        assertNotNull(truck.findAttribute("Speed"), "inherited attribute");
        Hla13InteractionClass horn = fed.getInteractionClassRoot().getChildren().stream()
                .filter(c -> c.getName().equals("Horn")).findFirst().orElseThrow();
        assertEquals(2, horn.getParameters().size());
        assertEquals(Hla13Loader.OrderType_Receive, horn.getOrderType());
        assertEquals(2, fed.findRoutingSpace("Geo").getDimensions().size());
    }

    @Test
    void fedFileIsAcceptedAsAnFddModule() throws Exception {
        // A .fed module goes through the same zip as 1516 modules; the CRC converts it.
        FomLoader2.LoadedFom loaded = FomLoader2.loadFomFromZip(pack("vehicles.fed"), 0, false);

        FDDDB fdd = new FDDDB();
        FomMerger merger = new FomMerger(fdd, new FreshGenerator());
        merger.prepare(loaded.getModel());
        merger.merge(loaded.getModel());
        assertNotNull(fdd.getObjectClass("HLAobjectRoot.Vehicle.Truck"));
    }

    @Test
    void mergingTheSameModulesAgainAddsNothing() throws Exception {
        byte[] zip = pack("VehicleModule.xml", "CargoModule.xml");
        ObjectModelType model = FomLoader2.loadFomFromZip(zip, 0, false).getModel();

        FomLoader2.LoadedFom again = FomLoader2.mergeZippedFoms(zip, model, 1, Collections.<Long>emptySet(), false, false);

        assertEquals(0, again.getModules().size(), "a module that adds nothing is not listed");
    }

    @Test
    void moduleWithoutTheMimFailsVerificationOnScaffoldingRootAndIsAnotherFom() throws Exception {
        byte[] zip = FomLoader2.packModulesWithPrimary(new URL[] {module("VehicleModule.xml")}, null);

        List<VerificationEvent> events = JaxbHelper.verifyFDD(FomLoader2.loadFomFromZip(zip, 0, false).getModel());

        assertEquals("Error: Object class HLAobjectRoot is scaffolding class (missing sharing)", events.get(0).toString());
        // The same module with the MIM is another FOM: the loaded-FOM cache must not hand back the first.
        assertEquals(Collections.emptyList(), JaxbHelper.verifyFDD(FomLoader2.loadFomFromZip(pack("VehicleModule.xml"), 0, false).getModel()));
    }

    @Test
    void attributeWithoutTransportationRefusesTheModule() throws Exception {
        byte[] zip = pack("BrokenModule.xml");

        ErrorReadingFDD e = assertThrows(ErrorReadingFDD.class, () -> FomLoader2.loadFomFromZip(zip, 0, false));

        assertEquals("Invalid FDD: Object class Boat has an attribute Hull with no transportation ("
                + module("BrokenModule.xml") + ")", e.getMessage());
    }

    @Test
    void attributeWithoutNameRefusesTheModule() throws Exception {
        byte[] zip = pack("NamelessAttributeModule.xml");

        ErrorReadingFDD e = assertThrows(ErrorReadingFDD.class, () -> FomLoader2.loadFomFromZip(zip, 0, false));

        assertEquals("Invalid FDD: Object class Boat has an attribute with no name ("
                + module("NamelessAttributeModule.xml") + ")", e.getMessage());
    }

    @Test
    void malformedModuleIsAnErrorReadingFdd() throws Exception {
        byte[] zip = pack("MalformedModule.xml");

        ErrorReadingFDD e = assertThrows(ErrorReadingFDD.class, () -> FomLoader2.loadFomFromZip(zip, 0, false));

        assertTrue(e.getMessage().startsWith("Error loading FOM module " + module("MalformedModule.xml")), e.getMessage());
    }
}
