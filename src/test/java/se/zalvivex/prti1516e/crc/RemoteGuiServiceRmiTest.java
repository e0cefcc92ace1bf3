package se.zalvivex.prti1516e.crc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.Map;

import hla.rti1516e.CallbackModel;
import hla.rti1516e.NullFederateAmbassador;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RtiFactoryFactory;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.CrcProcess;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederation;
import se.zalvivex.prti1516e.model.UpdateNotification;
import se.zalvivex.prti1516e.remotemodel.FederateResignData;
import se.zalvivex.prti1516e.remotemodel.FederationData;
import se.zalvivex.prti1516e.remotemodel.RemoteGuiService;

/** A remote GUI reads the CRC's federations over RMI (the call goes through the exported stub). */
class RemoteGuiServiceRmiTest {

    private static <T> T model(Class<T> type, Map<String, Object> values) {
        return type.cast(Proxy.newProxyInstance(RemoteGuiServiceRmiTest.class.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            if (values.containsKey(m.getName())) return values.get(m.getName());
            if (m.getReturnType() == boolean.class) return false;
            if (m.getReturnType() == int.class) return 0;
            if (m.getReturnType() == long.class) return 0L;
            if (m.getReturnType().isArray()) return Array.newInstance(m.getReturnType().getComponentType(), 0);
            return null;
        }));
    }

    @Test
    void federationsReachARemoteGui() throws Exception {
        ModelFederation federation = model(ModelFederation.class, Map.of("getName", "Fed1", "getStartTime", 42L));
        ModelCRC crc = model(ModelCRC.class, Map.of("getFederations", new ModelFederation[] {federation}));
        RemoteGuiServiceImpl service = new RemoteGuiServiceImpl(0, null, crc);
        try {
            RemoteGuiService remote = (RemoteGuiService) RemoteObject.toStub(service);
            FederationData[] federations = remote.getFederations();
            assertEquals(1, federations.length);
            java.lang.reflect.Field name = FederationData.class.getDeclaredField("_name");
            name.setAccessible(true);
            assertEquals("Fed1", name.get(federations[0]));
        } finally {
            UnicastRemoteObject.unexportObject(service, true);
        }
    }

    @Test
    void aRemoteGuiPollsTheRunningCrcForUpdates() throws Exception {
        int registryPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            registryPort = socket.getLocalPort();
        }
        try (CrcProcess crc = new CrcProcess("prti1516e.rmi.registry.port=" + registryPort + "\n")) {
            RTIambassador a = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
            RTIambassador b = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
            a.connect(new NullFederateAmbassador(), CallbackModel.HLA_IMMEDIATE, "crcAddress=tcp:localhost/" + crc.port);
            b.connect(new NullFederateAmbassador(), CallbackModel.HLA_IMMEDIATE, "crcAddress=tcp:localhost/" + crc.port);
            a.createFederationExecution("fedRemote", getClass().getResource("/fom/VehicleModule.xml"));
            int aId = ((FederateHandleImpl) a.joinFederationExecution("A", "Test", "fedRemote")).getFederateId();
            int bId = ((FederateHandleImpl) b.joinFederationExecution("B", "Test", "fedRemote")).getFederateId();
            RemoteGuiService remote = (RemoteGuiService) LocateRegistry.getRegistry("localhost", registryPort).lookup("RemoteGuiService");
            int listener = remote.addUpdateListener();

            remote.resignFederationExecution("fedRemote", bId);

            UpdateNotification[] updates = remote.getPendingUpdates(listener);
            assertTrue(updates.length > 0 && updates[0].getType() == 5 && updates[0].getData() instanceof FederateResignData);
            assertEquals(1, remote.getObsoleteFederates("fedRemote").length);
            assertNotNull(remote.getFederateTimeData("fedRemote", aId));
            assertNotNull(remote.getObjectInstances("fedRemote"));
            assertTrue(remote.getPendingEvents(0).length > 0);
            a.resignFederationExecution(ResignAction.NO_ACTION);
            a.destroyFederationExecution("fedRemote");
            a.disconnect();
            b.disconnect();
        }
    }
}
