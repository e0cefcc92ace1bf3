package se.zalvivex.prti1516e.fdd.loader;

import hla.rti1516e.DimensionHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.ResignAction;
import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.ObjectClassNotDefined;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import se.zalvivex.prti1516e.fdd.FDDDB;
import se.zalvivex.prti1516e.fdd.FomException;
import se.zalvivex.prti1516e.fdd.ddm.Dimension;
import se.zalvivex.prti1516e.fdd.ddm.DimensionRangeMap;
import se.zalvivex.prti1516e.fdd.ddm.Range;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.interactions.ParameterClass;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.DimensionHandleSetImpl;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;

/**
 * Reads an FDD sent by the CRC into a federate's FDDDB, with the CRC's ids. The bytes are the
 * gzipped form FDDDB.toBytes writes: settings, transportation types, update rates, dimensions, then
 * the object and interaction classes, each superclass before its subclasses.
 */
public class FomLoader
{
    private static final int FORMAT_VERSION = 1;

    private final FDDDB _fdd;

    public FomLoader(FDDDB fdd)
    {
        _fdd = fdd;
    }

    /**
     * Replaces the contents of the FDDDB with the FDD in the bytes.
     */
    public void load(byte[] bytes) throws FomException
    {
        try {
            DataInputStream in = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(bytes)));
            try {
                read(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new FomException("Cannot read FDD: " + e);
        } catch (CouldNotDecode e) {
            throw new FomException("Cannot read FDD: " + e.getMessage());
        } catch (ObjectClassNotDefined e) {
            throw new FomException("Cannot read FDD: " + e.getMessage());
        }
    }

    private void read(DataInputStream in) throws IOException, CouldNotDecode, ObjectClassNotDefined
    {
        if (in.readInt() != FORMAT_VERSION) {
            throw new IOException("unknown FDD format");
        }
        synchronized (_fdd) {
            _fdd.clear();
            _fdd.setSwitches(in.readBoolean(), in.readBoolean(), in.readBoolean(), in.readBoolean(), in.readBoolean(),
                             in.readBoolean(), in.readBoolean(), in.readBoolean(), in.readBoolean(), in.readBoolean());
            _fdd.setResignAction(ResignAction.valueOf(in.readUTF()));
            _fdd.setTimeFactoryName(in.readBoolean() ? in.readUTF() : null);

            for (int n = in.readInt(); n > 0; n--) {
                _fdd.addTransportation(in.readUTF(), TransportationTypeHandleImpl.forTransportId(in.readInt()));
            }
            for (int n = in.readInt(); n > 0; n--) {
                _fdd.addUpdateRate(in.readUTF(), in.readDouble());
            }
            for (int n = in.readInt(); n > 0; n--) {
                Integer id = in.readInt();
                String name = in.readUTF();
                long upperBound = in.readLong();
                String normalization = in.readBoolean() ? in.readUTF() : null;
                boolean hasDefault = in.readBoolean();
                _fdd.addDimension(new Dimension(id, name, upperBound, normalization, hasDefault, in.readLong(), in.readLong()));
            }
            for (int n = in.readInt(); n > 0; n--) {
                Integer id = in.readInt();
                String shortName = in.readUTF();
                int superId = in.readInt();
                boolean predefined = in.readBoolean();
                ObjectClass objectClass = new ObjectClass(id, shortName,
                        superId < 0 ? null : _fdd.getObjectClass(Integer.valueOf(superId)), predefined);
                _fdd.addObjectClass(objectClass);
                for (int a = in.readInt(); a > 0; a--) {
                    Integer attributeId = in.readInt();
                    String name = in.readUTF();
                    String dataType = in.readUTF();
                    TransportationTypeHandleImpl transport = TransportationTypeHandleImpl.forTransportId(in.readInt());
                    OrderType order = in.readBoolean() ? OrderType.TIMESTAMP : OrderType.RECEIVE;
                    DimensionHandleSetImpl dimensionHandles = new DimensionHandleSetImpl();
                    DimensionRangeMap regionMap = new DimensionRangeMap();
                    for (int d = in.readInt(); d > 0; d--) {
                        Dimension dimension = _fdd.getDimension(in.readInt());
                        dimensionHandles.addHandle(dimension.getHandle());
                        if (dimension.hasDefaultRange()) {
                            regionMap.put(dimension.getHandle(), new Range(dimension.getDefaultLower(), dimension.getDefaultUpper()));
                        }
                    }
                    _fdd.addAttributeClass(objectClass, new AttributeClass(attributeId, name, id, objectClass.getAttributeCount(),
                            dataType, predefined, transport, order, dimensionHandles, regionMap));
                }
            }
            for (int n = in.readInt(); n > 0; n--) {
                Integer id = in.readInt();
                String shortName = in.readUTF();
                int superId = in.readInt();
                InteractionClass interactionClass = new InteractionClass(id, shortName,
                        superId < 0 ? null : _fdd.getInteractionClass(superId));
                interactionClass.setPredefinedMom(in.readBoolean());
                interactionClass.setTransportType(TransportationTypeHandleImpl.forTransportId(in.readInt()));
                interactionClass.setOrderType(in.readBoolean() ? OrderType.TIMESTAMP : OrderType.RECEIVE);
                Integer[] dimensionIds = new Integer[in.readInt()];
                for (int d = 0; d < dimensionIds.length; d++) {
                    dimensionIds[d] = in.readInt();
                }
                interactionClass.setDimensions(dimensionIds, _fdd);
                _fdd.addInteractionClass(interactionClass);
                for (int p = in.readInt(); p > 0; p--) {
                    _fdd.addParameterClass(interactionClass, new ParameterClass(in.readInt(), in.readUTF(), in.readUTF()));
                }
            }
        }
    }

    /**
     * The FDD as FomLoader.load reads it.
     */
    public static byte[] toBytes(FDDDB fdd)
    {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(16 * 1024);
            DataOutputStream out = new DataOutputStream(new GZIPOutputStream(bytes));
            synchronized (fdd) {
                write(fdd, out);
            }
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            // Writing to memory does not fail.
            throw new IllegalStateException(e);
        }
    }

    private static void write(FDDDB fdd, DataOutputStream out) throws IOException
    {
        out.writeInt(FORMAT_VERSION);
        out.writeBoolean(fdd.isAutoProvide());
        out.writeBoolean(fdd.isConveyRegionDesignatorSets());
        out.writeBoolean(fdd.isConveyProducingFederate());
        out.writeBoolean(fdd.isAttributeScopeAdvisory());
        out.writeBoolean(fdd.isAttributeRelevanceAdvisory());
        out.writeBoolean(fdd.isObjectClassRelevanceAdvisory());
        out.writeBoolean(fdd.isInteractionRelevanceAdvisory());
        out.writeBoolean(fdd.isServiceReporting());
        out.writeBoolean(fdd.isExceptionReporting());
        out.writeBoolean(fdd.isDelaySubscriptionEvaluation());
        out.writeUTF(fdd.getResignAction().name());
        writeOptional(out, fdd.getTimeFactoryName());

        Map<String, TransportationTypeHandleImpl> transportations = fdd.getTransportations();
        out.writeInt(transportations.size());
        for (Map.Entry<String, TransportationTypeHandleImpl> entry : transportations.entrySet()) {
            out.writeUTF(entry.getKey());
            out.writeInt(entry.getValue().asInteger());
        }
        Map<String, Double> updateRates = fdd.getUpdateRates();
        out.writeInt(updateRates.size());
        for (Map.Entry<String, Double> entry : updateRates.entrySet()) {
            out.writeUTF(entry.getKey());
            out.writeDouble(entry.getValue());
        }
        List<Dimension> dimensions = new ArrayList<Dimension>();
        for (Iterator<Dimension> it = fdd.getDimensions(); it.hasNext(); ) {
            dimensions.add(it.next());
        }
        out.writeInt(dimensions.size());
        for (Dimension dimension : dimensions) {
            out.writeInt(dimension.getId());
            out.writeUTF(dimension.getName());
            out.writeLong(dimension.getUpperBound());
            writeOptional(out, dimension.getNormalization());
            out.writeBoolean(dimension.hasDefaultRange());
            out.writeLong(dimension.getDefaultLower());
            out.writeLong(dimension.getDefaultUpper());
        }

        ObjectClass[] objectClasses = fdd.getObjectClasses();
        out.writeInt(objectClasses.length);
        for (ObjectClass objectClass : objectClasses) {
            out.writeInt(objectClass.getId());
            out.writeUTF(objectClass.getShortName());
            out.writeInt(objectClass.getSuperclass() == null ? -1 : objectClass.getSuperclass().getId());
            out.writeBoolean(objectClass.isPredefined());
            List<AttributeClass> attributes = objectClass.getLocalAttributeClasses();
            out.writeInt(attributes.size());
            for (AttributeClass attribute : attributes) {
                out.writeInt(attribute.getId());
                out.writeUTF(attribute.getName());
                out.writeUTF(attribute.getDataType());
                out.writeInt(attribute.getTransportType().asInteger());
                out.writeBoolean(attribute.getOrderType() == OrderType.TIMESTAMP);
                DimensionHandleSetImpl dimensionHandles = attribute.getDimensions();
                out.writeInt(dimensionHandles.size());
                for (DimensionHandle handle : dimensionHandles) {
                    out.writeInt(((se.zalvivex.prti1516e.handles.DimensionHandleImpl) handle).getDimensionId());
                }
            }
        }

        InteractionClass[] interactionClasses = fdd.getInteractionClasses();
        out.writeInt(interactionClasses.length);
        for (InteractionClass interactionClass : interactionClasses) {
            out.writeInt(interactionClass.getClassId());
            out.writeUTF(interactionClass.getShortName());
            out.writeInt(interactionClass.getSuperClass() == null ? -1 : interactionClass.getSuperClass().getClassId());
            out.writeBoolean(interactionClass.isPredefinedMom());
            out.writeInt(((TransportationTypeHandleImpl) interactionClass.getTransportType()).asInteger());
            out.writeBoolean(interactionClass.getOrderType() == OrderType.TIMESTAMP);
            Integer[] dimensionIds = interactionClass.getDimensionIds();
            out.writeInt(dimensionIds.length);
            for (Integer dimensionId : dimensionIds) {
                out.writeInt(dimensionId);
            }
            out.writeInt(interactionClass.getLocalParameterCount());
            for (Iterator<ParameterClass> it = interactionClass.getLocalParameterIterator(); it.hasNext(); ) {
                ParameterClass parameter = it.next();
                out.writeInt(parameter.getId());
                out.writeUTF(parameter.getName());
                out.writeUTF(parameter.getDataType());
            }
        }
    }

    private static void writeOptional(DataOutputStream out, String value) throws IOException
    {
        out.writeBoolean(value != null);
        if (value != null) {
            out.writeUTF(value);
        }
    }
}
