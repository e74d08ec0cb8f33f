/*
 * Records per-thread call trees with timings: enter pushes a frame onto the calling thread's stack
 * and makes sure a tree node exists for the current call path, and exit pops that frame, stamps
 * its exit time and feeds it to the matching node. Stacks and trees live in two maps keyed by
 * thread ID, which purge trims when a thread limit is set. Calls on one thread must pair enter
 * with exit, since exit always times the top frame. offloadData merges each thread's tree into a
 * ProfilerThreadNode, and streamDataAsXML writes those out, all while holding the read lock so
 * setEnabled's clearing cannot interleave.
 */
package norvora.util.internal.perfinf.profiler;

import norvora.util.internal.perfinf.profiler.utils.CollectionUtils;
import norvora.util.internal.perfinf.profiler.utils.MapUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ProfilerSkeleton {
    private static final int kPurgePeriod = 60000;
    /**
     * Default idle limit in milliseconds (ten minutes), compared against differences of
     * System.currentTimeMillis in purge.
     */
    private static final int kMaxThreadIdleTime = 600000;

    private final ReadWriteLock lock; /*
                                       * Mainly add and remove node in currentData
                                       * tree is protected, contains is exempted
                                       * since ConcurrentHashMap will garantee
                                       * consistency
                                       */
    private final Map<Long, Stack<ProfilerStackElement>> currentStack = new ConcurrentHashMap<Long, Stack<ProfilerStackElement>>();
    /**
     * Call tree per thread, keyed by Thread.getId(); purge always removes a thread's entry here
     * and in the stack map above together.
     */
    private final Map<Long, ProfilerRootNode> currentData = new ConcurrentHashMap<Long, ProfilerRootNode>();

    private volatile boolean enabled;
    /**
     * Zero or negative means no thread limit: enter skips the limit checks and purge returns at
     * once.
     */
    private volatile int maxThreadsRecorded;
    private volatile int maxThreadIdleTime;
    /**
     * Starts at 0, so with a thread limit set the first enter finds the period elapsed and purges.
     */
    private volatile AtomicLong lastPurgeTimestamp;
    /**
     * Milliseconds between periodic purges; left at 0 unless set.
     */
    private volatile int purgePeriod;
    
    /**
     * Passed to every node this class creates, including each thread's root and the offloaded
     * thread nodes.
     */
    private volatile int streamingDelay;
    
    private volatile boolean recursionCompressionEnabled;

    public ProfilerSkeleton() {
        this.lock = new ReentrantReadWriteLock();
        this.lastPurgeTimestamp = new AtomicLong();
        this.maxThreadIdleTime = kMaxThreadIdleTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Both maps are cleared on every call, enabling or disabling, under the write lock, so no
     * enter, exit or offload holding the read lock sees them half-cleared.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.lock.writeLock().lock();
        try {
            if (this.enabled || !enabled) {
                currentData.clear();
                currentStack.clear();
            }
            this.enabled = enabled;
        } finally {
            this.lock.writeLock().unlock();
        }
    }
    
    public int getMaxThreadsRecorded() {
        return maxThreadsRecorded;
    }
    
    public int getMaxThreadIdleTime() {
        return maxThreadIdleTime;
    }

    public void setMaxThreadsRecorded(int maxThreadsRecorded) {
        this.maxThreadsRecorded = maxThreadsRecorded;
    }
    
    public void setMaxThreadIdleTime(int maxThreadIdleTime) {
        this.maxThreadIdleTime = maxThreadIdleTime;
    }
    
    public void setStreamingDelay(int delay) {
        this.streamingDelay = delay;
    }
    
    public int getStreamingDelay() {
        return this.streamingDelay;
    }

    public void enter(String classsName, String methodSignature, String sql) {
      enter(null, classsName, methodSignature, sql);
    }

    /**
     * Does nothing while disabled; with a thread limit reached, a thread that has no stack yet is
     * not recorded at all.
     */
    public void enter(Object called, String classsName, String methodSignature,
            String sql) {
        if (!enabled) {
            return;
        }

        boolean proceed = true;

        if (isThreadLimitSet()) {
            boolean purged = false;
            int recordedThreads = currentStack.size();

            // Example with maxThreadsRecorded 3: a fourth, new thread is refused, and only when 4
            // or more are already recorded does purge run here.
            if (recordedThreads >= maxThreadsRecorded) {
                if (currentStack.get(Thread.currentThread().getId()) == null) {
                    proceed = false;
                }

                if (recordedThreads > maxThreadsRecorded) {
                    purge();
                    purged = true;
                }
            }

            // When no purge ran above, a periodic purge runs once purgePeriod has passed since the
            // last one.
            if (!purged) {
                long now = System.currentTimeMillis();

                if (now - this.lastPurgeTimestamp.get() > purgePeriod) {
                    this.lastPurgeTimestamp.set(now);
                    purge();
                }
            }
        }

        if (proceed) {
            // The read lock lets many threads record at once; each thread only touches its own
            // stack and tree.
            long threadID = Thread.currentThread().getId();
            this.lock.readLock().lock();
            try { 
                Stack<ProfilerStackElement> stack = getThreadStack(threadID);
                ProfilerStackElement pse;
                if (sql != null) {
                    pse = new ProfilerStackElement(called, classsName, methodSignature,
                            sql);
                } else {
                    pse = new ProfilerStackElement(called, classsName, methodSignature);
                }
                pse.setEntered(System.nanoTime());
                // The frame is pushed first so the path built below ends with this call's key.
                stack.push(pse);

                String key = pse.toString();

                ProfilerRootNode rootNode = getThreadRootNode(threadID);
                if (!CollectionUtils.isNotEmpty(stack)) {
                    ProfilerNode currentNode = rootNode.getChild(key);
                    if (null == currentNode) {
                        currentNode = new ProfilerNode(key, new ProfilerNodeElement(
                                classsName, methodSignature),this.streamingDelay);
                        rootNode.addChild(currentNode);
                    }
                    return;
                }

                List<String> path = getPathFromStack(stack, recursionCompressionEnabled);

                // Path without "root": if the node for the full path already exists, the call was
                // seen before and nothing is added.
                ProfilerNode pn = rootNode.findDescendant(path.subList(1, path.size()));

                if (null != pn) {
                    return;
                }

                // Otherwise the node is attached under its parent path; if the parent is also
                // missing, no node is created and exit will find none to update.
                pn = rootNode.findDescendant(path.subList(1, path.size() - 1));
                if (null != pn) {
                    pn.addChild(new ProfilerNode(key, new ProfilerNodeElement(
                            classsName, methodSignature), this.streamingDelay));
                    return;
                }
            } finally {
                this.lock.readLock().unlock();
            }
        }

    }

    /**
     * Creates the stack lazily on a thread's first enter or exit; called only with the current
     * thread's ID.
     */
    private Stack<ProfilerStackElement> getThreadStack(long threadID) {
        Stack<ProfilerStackElement> stack = currentStack.get(threadID);
        if (stack == null) {
            stack = new Stack<ProfilerStackElement>();
            currentStack.put(threadID, stack);
        }
        return stack;
    }

    private ProfilerRootNode getThreadRootNode(long threadID) {
        ProfilerRootNode rn = currentData.get(threadID);
        if (rn == null) {
            rn = new ProfilerRootNode(this.streamingDelay);
            currentData.put(threadID, rn);
        }

        return rn;
    }

    private boolean isThreadLimitSet() {
        return this.maxThreadsRecorded > 0;
    }

    /**
     * Trims currentData to maxThreadsRecorded, removing idle threads before active ones.
     */
    private void purge() {
        if (this.maxThreadsRecorded <= 0) {
            return;
        }

        this.lock.readLock().lock();
        try {
            // Threads over the limit; 0 still builds the sorted lists but removes nothing.
            int over = currentData.size() - this.maxThreadsRecorded;

            if (over >= 0) {
                TreeMap<Long, List<Long>> sortedLifeSpan =
                        new TreeMap<Long, List<Long>>();
                Set<Long> threadsActiveInLastMaxIdleTimePeriod =
                        new HashSet<Long>();
                long now = System.currentTimeMillis();

                //Sort threads by creation date, and by last hit date
                {
                    for (Map.Entry<Long, ProfilerRootNode> me : currentData
                            .entrySet()) {
                        // Sort key is created minus last-touched time; e.g. created 100, touched
                        // 400 gives -300 and created 100, touched 150 gives -50, and threads with
                        // equal keys share one list.
                        long ls =
                                me.getValue().getCreatedTimestamp()
                                        - me.getValue()
                                                .getLastTouchedTimestamp();

                        List<Long> threadListForTimestamp =
                                sortedLifeSpan.get(ls);
                        if (threadListForTimestamp == null) {
                            threadListForTimestamp = new LinkedList<Long>();
                            sortedLifeSpan.put(ls, threadListForTimestamp);
                        }
                        threadListForTimestamp.add(me.getKey());

                        // A thread counts as active if touched less than maxThreadIdleTime
                        // milliseconds ago.
                        if (now - me.getValue().getLastTouchedTimestamp() < this.maxThreadIdleTime) {
                            threadsActiveInLastMaxIdleTimePeriod.add(me
                                    .getKey());
                        }
                    }
                }

                // TreeMap iteration is ascending, so this list runs from the smallest key to the
                // largest.
                List<Long> threadIDs = new LinkedList<Long>();
                {
                    for (Map.Entry<Long, List<Long>> me : sortedLifeSpan
                            .entrySet()) {
                        for (Long threadID : me.getValue()) {
                            threadIDs.add(threadID);
                        }
                    }
                }

                List<Long> threadsToRemove = new LinkedList<Long>();
                List<Long> threadsActive = new LinkedList<Long>();
                {
                    for (Long threadID : threadIDs) {
                        //Threads not touched within the idle time are removed first
                        boolean notActive =
                                !threadsActiveInLastMaxIdleTimePeriod
                                        .contains(threadID);

                        if (notActive) {
                            threadsToRemove.add(threadID);
                        } else {
                            threadsActive.add(threadID);
                        }
                    }
                }

                // Each pass removes from the tail, i.e. the largest key: in the example above the
                // -50 thread goes before the -300 one. Idle threads are used up first; if both
                // lists are empty the loop just counts down.
                while (over > 0) {
                    over--;
                    if (threadsToRemove.size() > 0) {
                        int lastIdx = threadsToRemove.size() - 1;
                        long threadID = threadsToRemove.get(lastIdx);
                        threadsToRemove.remove(lastIdx);
                        currentData.remove(threadID);
                        currentStack.remove(threadID);
                    } else if (threadsActive.size() > 0) {
                        //No idle threads left, so fall back to active ones
                        int lastIdx = threadsActive.size() - 1;
                        long threadID = threadsActive.get(lastIdx);
                        threadsActive.remove(lastIdx);
                        currentData.remove(threadID);
                        currentStack.remove(threadID);
                    }
                }
            }
        } finally {
            this.lock.readLock().unlock();
        }
    }

    /**
     * Pops the top frame, so it must follow the matching enter on the same thread; with an empty
     * stack it returns without effect.
     */
    public void exit() {
        if (!enabled) {
            return;
        }
        long threadID = Thread.currentThread().getId();
        this.lock.readLock().lock();
        try {
            Stack<ProfilerStackElement> stack = getThreadStack(threadID);
            if (CollectionUtils.isEmpty(stack)) {
                return;
            }

            // Built before the pop so the path still ends at the exiting frame, matching the node
            // enter found or created.
            List<String> path = getPathFromStack(stack, this.recursionCompressionEnabled);

            boolean recursive = false;
            // Compression has merged frames when the path, minus "root", is shorter than the
            // stack.
            if (this.recursionCompressionEnabled && path.size() - 1 < stack.size()) {
                recursive = true;
            }

            ProfilerStackElement pse = stack.pop();
            // The frame is only flagged recursive if an equal frame is still open below it.
            if (recursive && !stack.contains(pse)) {
                recursive = false;
            }

            pse.setExited(System.nanoTime());
            pse.setRecursive(recursive);

            ProfilerRootNode rootNode = getThreadRootNode(threadID);
            if (rootNode == null) {
                return;
            }
            ProfilerNode pn =
                    rootNode.findDescendant(path.subList(1, path.size()));
            if (pn == null) {
                // With no matching descendant, the update goes to the root only if the path names
                // the root itself; otherwise the timing is dropped.
                if (!rootNode.isSelf(path)) {
                    return;
                }
                pn = rootNode;
            }
            pn.update(pse);
        } finally {
            this.lock.readLock().unlock();
        }
    }

    public void streamDataAsXML(Writer writer) throws IOException {
        streamDataAsXML(writer, null);
    }

    /**
     * Writes one THREAD element per recorded thread, in HashMap order; the filter is passed to
     * each thread node.
     */
    public void streamDataAsXML(Writer writer, ProfilerNodeFilter nodeFilter)
            throws IOException {
        Map<Long, ProfilerThreadNode> data = offloadData();
        for (ProfilerThreadNode ptn : data.values()) {
            ptn.toXML(writer, nodeFilter);
        }
    }

    /**
     * Builds fresh thread nodes under the read lock by merging each root's children into them; the
     * live trees stay in currentData.
     */
    public Map<Long, ProfilerThreadNode> offloadData() {
        Map<Long, ProfilerThreadNode> data =
                new HashMap<Long, ProfilerThreadNode>();
        this.lock.readLock().lock();
        try {
            for (Map.Entry<Long, ProfilerRootNode> entry : currentData
                    .entrySet()) {
                ProfilerThreadNode ptn =
                        new ProfilerThreadNode(entry.getKey(), this.streamingDelay);
                ProfilerRootNode rootNode = entry.getValue();
                Map<String, ProfilerNode> children= rootNode.getChildren();
                if( MapUtils.isNotEmpty(children) ){
                    for (ProfilerNode pn : children.values()) {
                            ptn.updateTree(pn);
                    }
                }
                data.put(entry.getKey(), ptn);
            }
        } finally {
            this.lock.readLock().unlock();
        }
        return data;
    }

    /**
     * Returns "root" followed by each open frame's key from bottom to top. With compression, after
     * taking a frame the index jumps to its last equal occurrence, so stack [A,B,A,C] gives
     * root,A,C while without it gives root,A,B,A,C.
     */
    private static List<String> getPathFromStack(Stack<ProfilerStackElement> stack, boolean recursiveCompressionEnabled) {
        List<String> ret = new LinkedList<String>();

        ret.add("root");

        int size = stack.size();

        for (int i = 0; i < size; i++) {
            ProfilerStackElement pse = stack.get(i);
            if (recursiveCompressionEnabled) {
                int lastIndex = stack.lastIndexOf(pse);
                i = lastIndex;
            }
            ret.add(pse.toString());
        }

        return ret;
    }

    public int getPurgePeriod() {
        return purgePeriod;
    }

    public void setPurgePeriod(int purgePeriod) {
        this.purgePeriod = purgePeriod;
    }
    
    /**
     * Affects both how paths are built in enter and exit and whether exit flags frames recursive.
     */
    public void setRecursionCompressionEnabled( boolean recursionCompressionEnabled ) {
        this.recursionCompressionEnabled = recursionCompressionEnabled;
    }

}
