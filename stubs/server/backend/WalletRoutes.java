/*
 * Endpoints of the backend stand-in for the wallet: the balance (read with the treasure history),
 * income by source and each source's records, spending, withdrawing and the withdrawals.
 *
 * All of it lives on the session's account record; whoever earns or spends appends to these
 * arrays (oldest first; the lists answer newest first), each record in the wire shape below:
 * - balance (int, fen)
 * - consumingLogs: ConsumingLogs {orderId, shopName, merchantName, originalCost, preferentialCost,
 *   divideAmount, balanceCost, realCost, platform ("wechat"/"ali"), payTime, consumeType ("shop")}
 * - treasureIncomes: Article {id, title, titleImage {url}, store {name},
 *   treasure {id, myLoot, myGainedTime}}
 * - bonusIncomes: IncomeShare {bonusAmount, dueCharges, orderNo, shopName, time}
 * - rechargeIncomes: IncomeRecode {amount, time}
 * - redpackIncomes: RedpackHistory {amount, time}
 * - richmanCashIncomes: CashHistory {amount, time, redPackId, richMan (User: name, avatar, resume)}
 * - richmanShareIncomes: IncomeShare {bonusAmount, time}
 * - cashBills: CashBills {amount, billNo, requestTime, status ("request", "sent", ...)}
 * Amounts are in fen, times in milliseconds.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend.Fail;

final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(Backend b) {
        final Store s = b.store;

        // TreasureHistory: the balance and a page of treasure winnings (the wallet reads the
        // balance here with limit 1).
        b.api("GET /account/income/treasure/history", c -> {
            ObjectNode a = c.account();
            ObjectNode out = Backend.JSON.createObjectNode();
            out.put("balance", a.path("balance").asLong());
            out.set("history", Backend.JSON.valueToTree(c.page(newest(a, "treasureIncomes"))));
            return out;
        });
        // IncomeCount {source, amount}: the sum of each source's records.
        b.api("GET /account/income/history/count", c -> {
            ObjectNode a = c.account();
            List<ObjectNode> out = new ArrayList<>();
            out.add(count("redPack", a, "redpackIncomes", "/amount"));
            out.add(count("richManRedPack", a, "richmanCashIncomes", "/amount"));
            out.add(count("treasure", a, "treasureIncomes", "/treasure/myLoot"));
            out.add(count("recharge", a, "rechargeIncomes", "/amount"));
            out.add(count("consumingBonus", a, "bonusIncomes", "/bonusAmount"));
            out.add(count("share", a, "richmanShareIncomes", "/bonusAmount"));
            return out;
        });
        b.api("GET /account/income/consumption/bonus/history", c -> c.page(newest(c.account(), "bonusIncomes")));
        b.api("GET /account/income/recharge/history", c -> c.page(newest(c.account(), "rechargeIncomes")));
        b.api("GET /account/income/redpack/history", c -> c.page(newest(c.account(), "redpackIncomes")));
        b.api("GET /account/income/richman/redpack/cash/history", c -> c.page(newest(c.account(), "richmanCashIncomes")));
        b.api("GET /account/income/richman/redpack/share/history", c -> c.page(newest(c.account(), "richmanShareIncomes")));
        b.api("GET /account/consumingLog/consumingLogs", c -> c.page(newest(c.account(), "consumingLogs")));
        b.api("GET /account/cash/bills", c -> c.page(newest(c.account(), "cashBills")));
        // Withdraws {amount} (fen) from the balance: the bill waits as "request".
        b.api("POST /account/cash", c -> {
            ObjectNode a = c.account();
            long amount = c.body == null ? 0 : c.body.path("amount").asLong();
            if (amount <= 0 || amount > a.path("balance").asLong()) throw new Fail(13001, "余额不足");
            a.put("balance", a.path("balance").asLong() - amount);
            ObjectNode bill = a.withArray("cashBills").addObject();
            bill.put("amount", amount);
            bill.put("billNo", "C" + System.currentTimeMillis() + s.hex(2));
            bill.put("requestTime", System.currentTimeMillis());
            bill.put("status", "request");
            return null;
        });
    }

    /** The account's records of one kind, newest (last appended) first. */
    private static List<ObjectNode> newest(ObjectNode account, String kind) {
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode n : account.path(kind)) list.add((ObjectNode) n);
        Collections.reverse(list);
        return list;
    }

    private static ObjectNode count(String source, ObjectNode account, String kind, String amount) {
        long sum = 0;
        for (JsonNode n : account.path(kind)) sum += n.at(amount).asLong();
        ObjectNode out = Backend.JSON.createObjectNode();
        out.put("source", source);
        out.put("amount", sum);
        return out;
    }
}
