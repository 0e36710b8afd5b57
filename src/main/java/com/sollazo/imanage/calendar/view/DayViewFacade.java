package com.sollazo.imanage.calendar.view;

import java.util.ArrayList;
import java.util.List;

/**
 * What a DayViewDecorator puts on its days: spans set over the whole day label.
 */
public class DayViewFacade {

	private final List<Object> spans = new ArrayList<Object>();

	DayViewFacade() {
	}

	public void addSpan(Object span) {
		if (span != null) {
			spans.add(span);
		}
	}

	List<Object> getSpans() {
		return spans;
	}
}
