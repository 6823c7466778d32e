/*
 * Tests the address book and its edit form against user 1's addresses in the server state. It
 * covers listing, deleting through a confirm dialog, adding through the region picker, editing,
 * choosing the default and picking an address for an order. Every test opens the book through
 * addressBook(), which waits until the row for 张三 appears. User 1 starts with one address, shown
 * at row 0, and setTheDefault adds a second before opening. Whether a tap on a row returns the
 * address depends on the "startSrc" extra the book is opened with.
 */
package com.jalrotro.qbm.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.AddressManageListBean;
import com.jalrotro.qbm.server.State;
import com.jalrotro.qbm.ui.my.activity.AddressDetailActivity;
import com.jalrotro.qbm.ui.my.activity.AddressManageActivity;
import com.jalrotro.qbm.ui.my.activity.AreaActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class AddressTest extends MyAreaTest {
    private static final String DETAIL = AddressDetailActivity.class.getName();

    private List<State.Address> addresses() {
        return server.state().users.get(1).addresses;
    }

    /** The address book as the settings open it, or as the order screen opens it to pick one. */
    private AddressManageActivity addressBook(String startSrc) {
        login();
        AddressManageActivity book = start(AddressManageActivity.class, new Intent().putExtra("startSrc", startSrc));
        waitFor("the addresses", () -> findText(book.getWindow().getDecorView(), "收货人: 张三") != null);
        return book;
    }

    private static View row(Activity a, int index, int id) {
        // Reads a view out of the list row at index; getChildAt counts only the rows laid out,
        // which covers the one or two rows these tests use.
        return a.<android.support.v7.widget.RecyclerView>findViewById(R.id.rv_address_list).getChildAt(index).findViewById(id);
    }

    @Test
    public void listAndDelete() {
        AddressManageActivity book = addressBook("");
        assertEquals("收货地址: 广东省广州市越秀区中山五路1号", ((TextView) row(book, 0, R.id.tv_consignee_address)).getText().toString());
        click(row(book, 0, R.id.tv_delete_address));
        // Declining the confirm dialog keeps the address, as the count of one below shows.
        answerDialog(false);
        assertEquals(1, addresses().size());
        click(row(book, 0, R.id.tv_delete_address));
        answerDialog(true);
        waitForToast("删除成功");
        waitFor("the empty book", () -> book.findViewById(R.id.layout_wallet_no_detail).getVisibility() == View.VISIBLE);
        assertTrue(addresses().isEmpty());
    }

    @Test
    public void addWithTheRegionPicker() throws Exception {
        AddressManageActivity book = addressBook("");
        click(book.findViewById(R.id.tv_add));
        // Built rather than opened, so that the same form can later receive the region picker's
        // result through newIntent.
        ActivityController<AddressDetailActivity> form = build(next(book, DETAIL));
        AddressDetailActivity detail = form.get();
        type(detail.findViewById(R.id.et_name), "李");
        type(detail.findViewById(R.id.et_phone_number), "13900000000");
        click(detail.findViewById(R.id.tv_add));
        // A one-character name is refused with a toast; the two-character name typed next is
        // accepted.
        waitForToast("请输入有效的收货人姓名");
        type(detail.findViewById(R.id.et_name), "李四");
        click(detail.findViewById(R.id.rl_address));
        AreaActivity area = open(next(detail, AreaActivity.class.getName()));
        // Each level's list appears only after the previous level is tapped, so every region is
        // waited for before it is clicked.
        for (String region : new String[]{"广东省", "深圳市", "福田区"}) {
            waitFor(region, () -> findText(area.getWindow().getDecorView(), region) != null);
            click(findText(area.getWindow().getDecorView(), region));
        }
        // The picker ends by starting the form again with the chosen regions; delivering that
        // intent to the existing form fills tv_province_city with "广东省 深圳市 福田区".
        form.newIntent(next(area, DETAIL));
        assertEquals("广东省 深圳市 福田区", ((TextView) detail.findViewById(R.id.tv_province_city)).getText().toString());
        type(detail.findViewById(R.id.et_address_detail), "深南大道2号");
        click(detail.findViewById(R.id.tv_add));
        waitFor("the form to close", detail::isFinishing);
        // The new address is appended after the existing one, at index 1, and is not made the
        // default (isDefault 0).
        State.Address added = addresses().get(1);
        assertEquals("李四 福田区 深南大道2号 0", added.trueName + " " + added.area + " " + added.areaInfo + " " + added.isDefault);
    }

    @Test
    public void editAnAddress() throws Exception {
        AddressManageActivity book = addressBook("");
        click(row(book, 0, R.id.tv_edit_address));
        AddressDetailActivity detail = open(next(book, DETAIL));
        assertEquals("广东省 广州市 越秀区", ((TextView) detail.findViewById(R.id.tv_province_city)).getText().toString());
        // An empty detail line is refused with its own toast before the valid one is saved.
        type(detail.findViewById(R.id.et_address_detail), "");
        click(detail.findViewById(R.id.tv_add));
        waitForToast("请输入有效的详细地址");
        type(detail.findViewById(R.id.et_address_detail), "环市东路3号");
        click(detail.findViewById(R.id.tv_add));
        waitForToast("地址修改成功");
        assertEquals("环市东路3号", addresses().get(0).areaInfo);
    }

    @Test
    public void setTheDefault() {
        State.Address second = new State.Address();
        second.addressId = 9;
        second.trueName = "王五";
        addresses().add(second);
        AddressManageActivity book = addressBook("");
        // Making the second address the default clears the first, so the flags read "0 1".
        row(book, 1, R.id.cb_set_default_address).performClick();
        waitForToast("设置成功");
        assertEquals("0 1", addresses().get(0).isDefault + " " + second.isDefault);
    }

    @Test
    public void pickOneForAnOrder() {
        // With "startSrc" set to "OrderActivity", a tapped row closes the book and returns the
        // address as "listBean" with result code 1.
        AddressManageActivity book = addressBook("OrderActivity");
        click(row(book, 0, R.id.ll_choose_address));
        assertTrue(book.isFinishing());
        AddressManageListBean.AddressListBean picked = (AddressManageListBean.AddressListBean)
                shadowOf(book).getResultIntent().getSerializableExtra("listBean");
        assertEquals(addresses().get(0).addressId, picked.getAddressId());
        assertEquals(1, shadowOf(book).getResultCode());
        // Opened from the settings, with "startSrc" empty, the same tap sets no result intent.
        AddressManageActivity settings = start(AddressManageActivity.class, new Intent().putExtra("startSrc", ""));
        waitFor("the addresses", () -> rows(settings.findViewById(R.id.rv_address_list)) == 1);
        click(row(settings, 0, R.id.ll_choose_address));
        assertNull(shadowOf(settings).getResultIntent());
    }
}
