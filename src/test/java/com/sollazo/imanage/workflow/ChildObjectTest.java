/*
 * Walks one child-object section from a custom form's extended tab: it lists the records, opens
 * one, edits and deletes it, adds a new one and works its attachments. Each step's request is
 * checked in the log after a mark. Both the section and the parent value carry id 1002 in the
 * requests.
 */
package com.sollazo.imanage.workflow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.childobject.ChildObjectInfoActivity;
import com.sollazo.imanage.childobject.ChildObjectListTabActivity;
import com.sollazo.imanage.customform.CustomFormInfoActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Child-object records of an extended section, opened from a custom form's extended tab. */
@RunWith(RobolectricTestRunner.class)
public class ChildObjectTest {

	@Test
	public void listViewEditDeleteAddAndAttachments() {
		AppDriver d = Flow.open(Flow.signedIn(), "CustomFormModule");
		// The first tap picks the first form category, and the second picks the first form in it.
		d.item("recordlistviewdisplay", 1);
		Flow.row(d, "recordlistviewdisplay", 1);
		d.current(CustomFormInfoActivity.class);
		d.click("tab_tv_extend");
		int m = Flow.mark();
		d.clickText("Line items");
		d.current(ChildObjectListTabActivity.class);
		Flow.sent(m, "mObjExtend.do?method=doShowList", "<parentExtendValueId>1002</parentExtendValueId>", "<sectionId>1002</sectionId>");
		assertTrue(d.texts().containsAll(Arrays.asList("Name 1:  Laptop", "Name 1:  Urgent")));
		d.clickText("Name 1:  Laptop");
		d.current(ChildObjectInfoActivity.class);
		Flow.sent(m, "mObjExtend.do?method=doShowInfo");
		d.click("button3").clickText("Edit");
		Flow.retype(d, "Laptop", "Laptop 15 inch").click("button2");
		// The save names both the parent value 1002 and the edited record 1101, so the edit is
		// tied to that record.
		Flow.sent(m, "mObjExtend.do?method=doSave", "<parentExtendValueId>1002</parentExtendValueId><extendValueId>1101</extendValueId>");
		d.click("button3").clickText("Delete").click("positiveButton");
		Flow.sent(m, "mObjExtend.do?method=doDelete");
		d.current(ChildObjectListTabActivity.class);
		m = Flow.mark();
		d.click("button3");
		d.current(ChildObjectInfoActivity.class);
		// a new child asks for no record, opens empty and is saved without an id
		Flow.sent(m, "mObjExtend.do?method=doShowInfo", "<extendValueId></extendValueId>");
		assertFalse(d.texts().contains("Urgent"));
		d.field("Remark", "Docking station").click("button2");
		// The new value goes out as field 1001 with the text typed into Remark, under the same
		// parent and with an empty record id.
		Flow.sent(m, "mObjExtend.do?method=doSave", "<parentExtendValueId>1002</parentExtendValueId><extendValueId></extendValueId>",
				"<fieldId>1001</fieldId><fieldValue>Docking station</fieldValue>");
		assertTrue(d.texts().contains("Docking station"));
		d.back();
		d.current(ChildObjectListTabActivity.class);
		m = Flow.mark();
		d.click("tab_tv_attachment");
		assertTrue(d.texts().containsAll(Arrays.asList("Plan.pdf", "Budget.xlsx")));
		// On the attachment tab, button3 enters editing, and the delete icon asks for confirmation
		// before the delete request is sent.
		d.click("button3").click("attachment_delete_iv").click("positiveButton");
		Flow.sent(m, "deleteAttachment4Mobile");
	}
}
