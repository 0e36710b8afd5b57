package com.sollazo.imanage.supply;

import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.material.BillMaterialInfoActivity;
import com.sollazo.imanage.material.MaterialDetailListActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bill of materials, opened from an attention row as the row does: info, detail tree, attachments, approval. */
@RunWith(RobolectricTestRunner.class)
public class BillMaterialTest {
	private AppDriver d;

	@Before
	public void signIn() {
		d = Supply.signedIn();
	}

	@Test
	public void infoDetailTreeAttachmentsAndApproval() {
		d.open(BillMaterialInfoActivity.class, "recordId", "1001", "category", "Processed").current(BillMaterialInfoActivity.class);
		assertTrue(AppDriver.sent(0, "doShowInfo4App  <reqValue><billMaterialId>1001</billMaterialId>"));
		assertTrue(d.texts().contains("BIL-001"));

		d.click("tv_tab_material_detail");
		assertTrue(AppDriver.sent(0, "doShowList4App"));
		assertTrue(d.texts().contains("Steel frame"));
		// a row with parts opens the next level of the tree
		d.click("iv_haschild").current(MaterialDetailListActivity.class);
		assertTrue(AppDriver.sent(0, "<billMaterialId>1001</billMaterialId><materialId>1001</materialId>"));
		// Steel frame's own parts, not the top level again
		assertTrue(d.texts().contains("Steel tube") && !d.texts().contains("Fabric cover"));
		d.back();

		d.click("tv_tab_attachment");
		assertTrue(d.texts().contains("Plan.pdf"));
		d.click("tv_tab_approval");
		assertTrue(AppDriver.sent(0, "<approveObjId>1001</approveObjId><approveObjType>BillMater</approveObjType>"));
		assertTrue(d.texts().contains("Phase Name 1"));
	}
}
