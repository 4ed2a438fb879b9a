/*
 * Keeps log files in a LinkedList ordered by File's natural path-name ordering. The constructor
 * copies the given list and re-sorts it, and every insertion method sorts again, so where a file
 * ends up after an insert depends on that ordering, not on which end was named. Reads and removals
 * leave the order untouched.
 */
package com.cynovio.android.logger.storage;

import java.util.AbstractQueue;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Queue of log files.
 * <p>
 * The files are sorted again after each insertion.
 */
public final class LogFileDeque extends AbstractQueue<LogFile> implements Deque<LogFile> {
	/**
	 * Public and shared, so code that calls queue methods directly, as LogStorage.pollNextLog
	 * does, bypasses the re-sorting.
	 */
	public final LinkedList<LogFile> queue;

	/**
	 * Instantiates a new {@code LogFileDeque}.
	 *
	 * @param logFiles list of log files
	 */
	public LogFileDeque(final LogFileList logFiles) {
		queue = new LinkedList<>(logFiles);
		// This replaces the comparator order LogFileList applied with File's own path ordering.
		Collections.sort(queue);
	}

	@Override
	public void addFirst(final LogFile logFile) {
		queue.addFirst(logFile);
		// Sorting after the insert means the new file lands wherever its path sorts, not
		// necessarily first.
		Collections.sort(queue);
	}

	@Override
	public void addLast(final LogFile LogFile) {
		queue.addLast(LogFile);
		Collections.sort(queue);
	}

	@Override
	public Iterator<LogFile> descendingIterator() {
		return queue.descendingIterator();
	}

	@Override
	public LogFile getFirst() {
		return queue.getFirst();
	}

	@Override
	public LogFile getLast() {
		return queue.getLast();
	}

	@Override
	public Iterator<LogFile> iterator() {
		return queue.iterator();
	}

	@Override
	public boolean offer(final LogFile LogFile) {
		final boolean result = queue.offer(LogFile);
		// LinkedList.offer always accepts the element, so in practice this branch always sorts.
		if (result) Collections.sort(queue);
		return result;
	}

	@Override
	public boolean offerFirst(final LogFile LogFile) {
		queue.addFirst(LogFile);
		Collections.sort(queue);
		return true;
	}

	@Override
	public boolean offerLast(final LogFile LogFile) {
		queue.addLast(LogFile);
		Collections.sort(queue);
		return true;
	}

	@Override
	public LogFile peek() {
		return queue.peek();
	}

	@Override
	public LogFile peekFirst() {
		return queue.peekFirst();
	}

	@Override
	public LogFile peekLast() {
		return queue.peekLast();
	}

	@Override
	public LogFile poll() {
		return queue.poll();
	}

	@Override
	public LogFile pollFirst() {
		return queue.pollFirst();
	}

	@Override
	public LogFile pollLast() {
		return queue.pollLast();
	}

	@Override
	public LogFile pop() {
		// Throws NoSuchElementException on an empty deque, unlike poll, which returns null.
		return queue.removeFirst();
	}

	@Override
	public void push(final LogFile LogFile) {
		queue.addFirst(LogFile);
		Collections.sort(queue);
	}

	@Override
	public LogFile removeFirst() {
		return queue.removeFirst();
	}

	@Override
	public boolean removeFirstOccurrence(final Object o) {
		return queue.removeFirstOccurrence(o);
	}

	@Override
	public LogFile removeLast() {
		return queue.removeLast();
	}

	@Override
	public boolean removeLastOccurrence(final Object o) {
		return queue.removeLastOccurrence(o);
	}

	@Override
	public int size() {
		return queue.size();
	}
}
