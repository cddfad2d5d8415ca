"""Build step run by Maven in generate-sources.

Maven puts no AAR on a class path, so this unpacks each AAR that maven-dependency-plugin listed:
its classes go to target/classes (test-only AARs to target/test-classes) and its res to
target/aar/<name>/res. Then Debian's aapt links the app's res with those of the AARs into
target/resources.ap_ and writes R for the app and for each AAR package that has resources.
"""
import os
import re
import shutil
import subprocess
import zipfile

TARGET = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def listed(name):
    path = os.path.join(TARGET, name)
    text = open(path).read().strip() if os.path.exists(path) else ""
    return [p for p in text.split(os.pathsep) if p]


def unpack_classes(jar, out):
    with zipfile.ZipFile(jar) as z:
        for entry in z.namelist():
            if not entry.startswith("META-INF/") and not entry.endswith("/"):
                z.extract(entry, out)


def fix_res(res):
    """Three edits that Debian's aapt (v1) needs, made to the unpacked copy only."""
    for folder, _, files in os.walk(res):
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(folder, name)
            text = open(path, encoding="utf-8").read()
            fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            fixed = re.sub(r'<attr (format="[^"]*" )?name="(android:[^"]+)"( format="[^"]*")?',
                           r'<attr name="\2"', fixed)
            if os.path.basename(folder).startswith("layout"):
                fixed = fixed.replace('"@id/', '"@+id/')
            if fixed != text:
                open(path, "w", encoding="utf-8").write(fixed)


def unpack(aar, classes_out, res_dirs, packages):
    home = os.path.join(TARGET, "aar", os.path.basename(aar)[:-len(".aar")])
    shutil.rmtree(home, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(home)
    libs = os.path.join(home, "libs")
    jars = [os.path.join(libs, j) for j in os.listdir(libs)] if os.path.isdir(libs) else []
    for jar in [os.path.join(home, "classes.jar")] + jars:
        if os.path.exists(jar):
            unpack_classes(jar, classes_out)
    res = os.path.join(home, "res")
    r_txt = os.path.join(home, "R.txt")
    if os.path.isdir(res) and os.listdir(res):
        fix_res(res)
        res_dirs.append(res)
    if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
        manifest = open(os.path.join(home, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))


def main():
    main_aars = listed("aars-main.txt")
    res_dirs, packages = [], []
    for aar in main_aars:
        unpack(aar, os.path.join(TARGET, "classes"), res_dirs, packages)
    for aar in listed("aars-test.txt"):
        if aar not in main_aars:
            unpack(aar, os.path.join(TARGET, "test-classes"), [], [])

    r_dir = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
               "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK,
               "-S", "src/main/res"]
    for res in res_dirs:
        command += ["-S", res]
    if packages:
        command += ["--extra-packages", ":".join(packages)]
    command += ["-J", r_dir, "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(command, check=True)


main()
