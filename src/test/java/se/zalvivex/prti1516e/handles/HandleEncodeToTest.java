/*
 * Checks that encodeTo, on the attribute and parameter value maps and on the attribute/region pair
 * list, writes brace-wrapped text into a TextBuffer. Each handle, value or set is rendered through
 * the HandleFormatter context passed in. The expected strings are built by calling the same
 * context directly. The tests therefore pin down only the braces and separators, not how a handle
 * or byte array looks.
 */
package se.zalvivex.prti1516e.handles;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.ParameterHandle;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.diagnostics.HandleFormatter;
import se.zalvivex.prti1516e.diagnostics.TextBuffer;

/**
 * encodeTo renders a handle map or pair list through the call context the trace uses.
 */
class HandleEncodeToTest {

    /**
     * Renders one map entry the way the context does: the key, a comma and a space, then the
     * value.
     */
    private static String render(CallContext ctx, AttributeHandle handle, byte[] value) {
        TextBuffer buf = new TextBuffer();
        ctx.append(handle, buf);
        buf.append(", ");
        ctx.append(value, buf);
        return buf.toString();
    }

    @Test
    void attributeMapRendersEachEntryThroughTheContext() {
        HandleFormatter ctx = new HandleFormatter();
        AttributeHandle handle = AttributeHandleImpl.fromId(7);
        byte[] value = {1, 2, 3};
        AttributeHandleValueMapImpl map = new AttributeHandleValueMapImpl();
        map.put(handle, value);

        TextBuffer buf = new TextBuffer();
        map.encodeTo(ctx, buf);

        // With a single entry there is no separator between entries, only the braces around it.
        assertEquals("{" + render(ctx, handle, value) + "}", buf.toString());
    }

    @Test
    void emptyMapsAndListGiveEmptyBraces() {
        HandleFormatter ctx = new HandleFormatter();
        TextBuffer a = new TextBuffer();
        new AttributeHandleValueMapImpl().encodeTo(ctx, a);
        TextBuffer p = new TextBuffer();
        new ParameterHandleValueMapImpl().encodeTo(ctx, p);
        TextBuffer l = new TextBuffer();
        new AttributeSetRegionSetPairListImplEvolved().encodeTo(ctx, l);

        // Empty containers still write their opening and closing braces.
        assertEquals("{}", a.toString());
        assertEquals("{}", p.toString());
        assertEquals("{}", l.toString());
    }

    @Test
    void parameterEntriesAreSeparatedByComma() {
        HandleFormatter ctx = new HandleFormatter();
        ParameterHandleValueMapImpl map = new ParameterHandleValueMapImpl();
        ParameterHandle first = HandleHelperEvolved.makeParameterHandle(1);
        ParameterHandle second = HandleHelperEvolved.makeParameterHandle(2);
        map.put(first, new byte[] {9});
        // Two entries. Their order in the text is not checked, only that both keys appear and that
        // the separator count is right.
        map.put(second, new byte[] {8});

        TextBuffer buf = new TextBuffer();
        map.encodeTo(ctx, buf);
        String text = buf.toString();

        TextBuffer one = new TextBuffer();
        ctx.append(first, one);
        TextBuffer two = new TextBuffer();
        ctx.append(second, two);
        assertEquals(true, text.startsWith("{") && text.endsWith("}"));
        assertEquals(true, text.contains(one.toString()) && text.contains(two.toString()));
        // two entries, each "key, value", joined by ", ": three separators in all
        assertEquals(3, text.split(", ", -1).length - 1);
    }

    @Test
    void pairListJoinsAttributeAndRegionSetsWithColon() {
        HandleFormatter ctx = new HandleFormatter();
        AttributeHandleSetImpl ahset = new AttributeHandleSetImpl();
        ahset.addId(4);
        // A region set holding the single handle 0.
        RegionHandleSetImplEvolved rhset = new RegionHandleSetImplEvolved(new int[] {0});
        AttributeSetRegionSetPairListImplEvolved list = new AttributeSetRegionSetPairListImplEvolved();
        list.add(new AttributeRegionAssociation(ahset, rhset));

        TextBuffer buf = new TextBuffer();
        list.encodeTo(ctx, buf);

        TextBuffer expected = new TextBuffer();
        // A pair renders as the attribute set, a colon, then the region set, inside braces; with
        // one pair there is no separator.
        expected.append("{");
        ctx.append(ahset, expected);
        expected.append(":");
        ctx.append(rhset, expected);
        expected.append("}");
        assertEquals(expected.toString(), buf.toString());
    }
}
