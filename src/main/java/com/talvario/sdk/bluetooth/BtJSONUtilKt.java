/*
 * Translates between Java values and the JSON messages exchanged with the socket peer. Request
 * builders produce one-line JSON strings. Each carries a "type" from BtMessageType plus the
 * central and peripheral addresses and ports, mostly through buildBaseJson. Parsers read fields
 * from a received JsonObject and rebuild platform GATT services and characteristics or mock scan
 * results from them. Every parser reads with get(...).getAs...; Gson's get returns null for an
 * absent key, so a missing field ends in a NullPointerException rather than a default value.
 */
package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public final class BtJSONUtilKt {
    // Common fields of a request addressed to a peripheral from a central
    private static final JsonObject buildBaseJson(String pmac, String cmac, int pport, int cport) {
        JsonObject json = new JsonObject();
        json.addProperty("central", cmac);
        json.addProperty("peripheral", pmac);
        json.addProperty("cport", cport);
        json.addProperty("pport", pport);
        return json;
    }

    /**
     * The device is built from "mac" alone; no other field of the message is read.
     */
    public static final CmtBluetoothDevice getBluetoothDeviceFromJson(JsonObject jsonObject) {
        return new CmtBluetoothDeviceMock(getMacFromJson(jsonObject));
    }

    /**
     * Builds a characteristic from "characteristic_uuid" and a "properties" array of names. Names
     * are lowercased with Locale.ROOT, so matching ignores case without locale-specific casing
     * rules, and unknown names add nothing. Each known name ORs in a property bit, and the read
     * and write names also OR in a permission bit. Example: ["Read", "WriteWithoutResponse"] gives
     * propertyFlags 2|4 = 6 and permissions 1|16 = 17.
     */
    public static final BluetoothGattCharacteristic getCharFromJson(JsonObject jsonObject) {
        String uuidStr = jsonObject.get("characteristic_uuid").getAsString();
        JsonArray properties = jsonObject.get("properties").getAsJsonArray();
        int propertyFlags = 0;
        int permissions = 0;
        for (int index = 0; index < properties.size(); index++) {
            String prop = properties.get(index).getAsString();
            Locale locale = Locale.ROOT;
            String lowerCase = prop.toLowerCase(locale);
            switch (lowerCase) {
                case "read":
                    propertyFlags |= 2;
                    permissions |= 1;
                    break;
                case "write":
                    propertyFlags |= 8;
                    permissions |= 16;
                    break;
                case "writewithoutresponse":
                    propertyFlags |= 4;
                    permissions |= 16;
                    break;
                case "notify":
                    propertyFlags |= 16;
                    break;
                case "indicate":
                    propertyFlags |= 32;
                    break;
            }
        }
        BluetoothGattCharacteristic characteristic =
                new BluetoothGattCharacteristic(UUID.fromString(uuidStr), propertyFlags, permissions);
        // Write type 1 is chosen whenever "writewithoutresponse" was listed, even if "write" was
        // also listed; every other characteristic gets write type 2.
        if ((propertyFlags & 4) != 0) {
            characteristic.setWriteType(1);
        } else {
            characteristic.setWriteType(2);
        }
        return characteristic;
    }

    /**
     * Unlike the other requests, this one carries no "pport", so it is built by hand rather than
     * through buildBaseJson.
     */
    public static final String getConnectRequestJsonString(String pmac, String cmac, int cport) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", BtMessageType.CONNECT.getValue());
        jsonObject.addProperty("central", cmac);
        jsonObject.addProperty("peripheral", pmac);
        jsonObject.addProperty("cport", cport);
        String out = jsonObject.toString();
        return out;
    }

    public static final byte[] getDataFromJson(JsonObject jsonObject) {
        // StringUtil does the hex decoding; a null result becomes a NullPointerException here, so
        // callers always receive an array.
        byte[] hexToBytes = StringUtil.hexToBytes(jsonObject.get("data").getAsString());
        Objects.requireNonNull(hexToBytes);
        return hexToBytes;
    }

    public static final String getDisconnectJsonString(String pmac, String cmac, int pport, int cport) {
        JsonObject json = buildBaseJson(pmac, cmac, pport, cport);
        json.addProperty("type", BtMessageType.DISCONNECT.getValue());
        String out = json.toString();
        return out;
    }

    public static final String getDiscoverServicesRequestJsonString(String pmac, String cmac,
                                                                    int pport, int cport) {
        JsonObject jsonObject = buildBaseJson(pmac, cmac, pport, cport);
        jsonObject.addProperty("type", BtMessageType.DISCOVER.getValue());
        String out = jsonObject.toString();
        return out;
    }

    public static final int getHandleFromJson(JsonObject jsonObject) {
        return jsonObject.get("handle").getAsInt();
    }

    /**
     * Maps each characteristic UUID to its handle across every service in "services". Passing the
     * string through UUID normalises the key to the lowercase canonical form that UUID.toString
     * produces, so a lookup using a UUID's toString matches whatever case the peer sent. If a UUID
     * appears in more than one service, the last one read wins.
     */
    public static final Map<String, Integer> getHandleMapFromJson(JsonObject jsonObject) {
        Map<String, Integer> map = new HashMap<>();
        // A "services" or "characteristics" value that isn't an array fails this cast with a
        // ClassCastException.
        com.google.gson.JsonArray services = (com.google.gson.JsonArray) jsonObject.get("services");
        for (int i = 0; i < services.size(); i++) {
            JsonObject service = services.get(i).getAsJsonObject();
            com.google.gson.JsonArray characteristics =
                    (com.google.gson.JsonArray) service.get("characteristics");
            for (int j = 0; j < characteristics.size(); j++) {
                JsonObject characteristic =
                        characteristics.get(j).getAsJsonObject();
                String uuid = UUID.fromString(characteristic.get("characteristic_uuid").getAsString()).toString();
                map.put(uuid, characteristic.get("handle").getAsInt());
            }
        }
        return map;
    }

    public static final String getIndicateDoneJsonString(String pmac, String cmac, int pport,
                                                         int cport, int handle) {
        JsonObject json = buildBaseJson(pmac, cmac, pport, cport);
        json.addProperty("handle", handle);
        json.addProperty("type", BtMessageType.INDICATE_DONE.getValue());
        String out = json.toString();
        return out;
    }

    /**
     * requestResponse is sent as "request_response", the field that getRequestResponseFromJson
     * reads back.
     */
    public static final String getKeepAliveJsonString(String pmac, String cmac, int pport,
                                                      int cport, boolean requestResponse) {
        JsonObject json = buildBaseJson(pmac, cmac, pport, cport);
        json.addProperty("type", BtMessageType.KEEPALIVE.getValue());
        json.addProperty("request_response", requestResponse);
        String out = json.toString();
        return out;
    }

    public static final String getMacFromJson(JsonObject jsonObject) {
        String mac = jsonObject.get("mac").getAsString();
        return mac;
    }

    public static final int getPPortFromJson(JsonObject jsonObject) {
        return jsonObject.get("pport").getAsInt();
    }

    public static final String getReadRequestJson(String pmac, String cmac, int pport, int cport,
                                                  int handle) {
        JsonObject jsonObject = buildBaseJson(pmac, cmac, pport, cport);
        jsonObject.addProperty("type", BtMessageType.READ.getValue());
        jsonObject.addProperty("handle", handle);
        String out = jsonObject.toString();
        return out;
    }

    public static final boolean getRequestResponseFromJson(JsonObject jsonObject) {
        return jsonObject.get("request_response").getAsBoolean();
    }

    public static final int getRssiFromJson(JsonObject jsonObject) {
        return jsonObject.get("rssi").getAsInt();
    }

    public static final CmtScanRecord getScanRecordFromJson(JsonObject jsonObject) {
        return new CmtScanRecordMock(getDataFromJson(jsonObject));
    }

    /**
     * One message supplies all three parts: "data" holds the hex scan record, "mac" identifies the
     * device and "rssi" gives the signal strength.
     */
    public static final CmtScanResult getScanResultFromJson(JsonObject jsonObject) {
        CmtScanRecord scanRecord = getScanRecordFromJson(jsonObject);
        CmtBluetoothDevice bluetoothDevice = getBluetoothDeviceFromJson(jsonObject);
        int rssi = getRssiFromJson(jsonObject);
        return new CmtScanResultMock(scanRecord, rssi, bluetoothDevice);
    }

    /**
     * Service type 0 is passed to the platform constructor, and characteristics are added in array
     * order, each built by getCharFromJson.
     */
    public static final BluetoothGattService getServiceFromJson(JsonObject jsonObject) {
        String uuidStr = jsonObject.get("service_uuid").getAsString();
        UUID uuid = UUID.fromString(uuidStr);
        BluetoothGattService service = new BluetoothGattService(uuid, 0);
        com.google.gson.JsonArray chars = jsonObject.get("characteristics").getAsJsonArray();
        for (int i = 0; i < chars.size(); i++) {
            JsonObject charObj = chars.get(i).getAsJsonObject();
            BluetoothGattCharacteristic characteristic = getCharFromJson(charObj);
            service.addCharacteristic(characteristic);
        }
        return service;
    }

    public static final List<BluetoothGattService> getServicesListFromJson(JsonObject jsonObject) {
        com.google.gson.JsonArray services = jsonObject.get("services").getAsJsonArray();
        List<BluetoothGattService> result = new ArrayList<>();
        for (int i = 0; i < services.size(); i++) {
            JsonObject serviceObj = services.get(i).getAsJsonObject();
            BluetoothGattService service = getServiceFromJson(serviceObj);
            result.add(service);
        }
        return result;
    }

    public static final int getStatusFromJson(JsonObject jsonObject) {
        return jsonObject.get("status").getAsInt();
    }

    /**
     * Converting the string to an enum value is left to BtMessageType.getTypeFromString.
     */
    public static final BtMessageType getTypeFromJson(JsonObject jsonObject) {
        String typeStr = jsonObject.get("type").getAsString();
        BtMessageType type = BtMessageType.getTypeFromString(typeStr);
        return type;
    }

    /**
     * isWrite picks WRITE, otherwise COMMAND; both carry the handle and the payload, hex-encoded
     * by StringUtil.getHex.
     */
    public static final String getWriteRequestJson(String pmac, String cmac, int pport, int cport,
                                                   int handle, boolean isWrite, byte[] data) {
        JsonObject json = buildBaseJson(pmac, cmac, pport, cport);
        if (isWrite) {
            json.addProperty("type", BtMessageType.WRITE.getValue());
        } else {
            json.addProperty("type", BtMessageType.COMMAND.getValue());
        }
        json.addProperty("handle", handle);
        json.addProperty("data", StringUtil.getHex(data, null));
        String out = json.toString();
        return out;
    }
}
