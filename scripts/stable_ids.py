#!/usr/bin/env python3
"""Writes src/main/stable-ids.txt from the constants of the ResourceIds classes, so that aapt2 gives each
resource the number that the code reads. Run from the project's root after a ResourceIds class changes."""
import glob
import re

SOURCES = ["src/main/java/com/normevia/withu/ResourceIds.java",
           "src/main/java/com/evtaza/extend/resources/ResourceIds.java"]
TYPES = {0x01: "anim", 0x03: "array", 0x08: "drawable", 0x09: "id", 0x0c: "layout", 0x0f: "raw",
         0x10: "string", 0x11: "style", 0x13: "xml"}
# The four drawables that the code reads only by number ("drawable://2131230914", ...).
EXTRA = {"drawable/bg_default_wallpaper": 2131230914, "drawable/bg_desktop_filter": 2131230919,
         "drawable/ic_donate_qrcode": 2131231207, "drawable/ic_fsu_default": 2131231231}


# The libraries' own style names, from the AARs that the build unpacked (run after a build).
LIBRARY_STYLES = {}
for values in glob.glob("target/aars-exploded/*/res/values/values.xml"):
    for name in re.findall(r'<style name="([^"]+)"', open(values, encoding="utf-8").read()):
        LIBRARY_STYLES[name.replace(".", "_")] = name


def resource_name(kind, field):
    # A style's R field joins the parts of its name with '_' (TextAppearance.AppCompat.Small).
    if kind == "style":
        if field in LIBRARY_STYLES:
            return LIBRARY_STYLES[field]
        if field[0].isupper():
            return field.replace("_", ".")
    return field


pins = {}
for path in SOURCES:
    text = open(path, encoding="utf-8").read()
    for field, value in re.findall(r"(\w+) = (0x[0-9a-fA-F]+|\d+);", text):
        number = int(value, 0)
        kind = TYPES[(number >> 16) & 0xff]
        pins["%s/%s" % (kind, resource_name(kind, field))] = number
pins.update(EXTRA)
with open("src/main/stable-ids.txt", "w") as out:
    for key, number in sorted(pins.items(), key=lambda item: item[1]):
        out.write("com.normevia.withu:%s = 0x%08x\n" % (key, number))
