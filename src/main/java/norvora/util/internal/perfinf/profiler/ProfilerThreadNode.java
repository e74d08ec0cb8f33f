/*
 * Top-level node for one thread: its key and class name are the thread ID as text, its method
 * signature is null, and it merges per-thread call trees and writes them as a THREAD XML element.
 */
package norvora.util.internal.perfinf.profiler;

import norvora.util.internal.perfinf.profiler.utils.StringUtils;

import java.io.IOException;
import java.io.Writer;

public class ProfilerThreadNode extends ProfilerNode {
    public ProfilerThreadNode(long threadID, int streamingDelay) {
        super(String.valueOf(threadID), new ProfilerNodeElement(String
                .valueOf(threadID), null), streamingDelay);
    }

    /**
     * A thread node merges through the base logic; any other node becomes a child if its key is
     * new, otherwise it merges into the existing child.
     */
    @Override
    public void updateTree(ProfilerNode pn) {
        if (pn instanceof ProfilerThreadNode) {
            super.updateTree(pn);
        } else {
            ProfilerNode child = getChild(pn.getKey());
            if (child == null) {
                addChild(pn);
            } else {
                child.updateTree(pn);
            }
        }
    }

    /**
     * Escapes the ID, writes each child inside THREAD, then flushes.
     */
    @Override
    public void toXML(Writer writer, ProfilerNodeFilter nodeFilter)
            throws IOException {
        writer.write("<THREAD ID='");
        writer.write(StringUtils.escapeXML(getValue().getClassName()));
        writer.write("'>");

        for (ProfilerNode child : getChildren().values()) {
            child.toXML(writer, nodeFilter);
        }

        writer.write("</THREAD>");
        writer.flush();
    }

    @Override
    public String toString() {
        return getValue().getClassName();
    }
}
