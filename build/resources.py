#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies left in
target/aars, puts their classes on the class path (target/classes), lets Debian's aapt (aapt1)
make R for the app and every AAR with resources, packs target/resources.ap_, and writes the
test_config.properties through which Robolectric finds that package."""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(base, 'target')
unpacked = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')


def unzip_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith('.class') and not name.startswith('META-INF/'):
                z.extract(name, dest)


def rewrite(res):
    """aapt1 rejects three aapt2 constructs; rewrite them in place."""
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = text
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


def main():
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
        dest = os.path.join(unpacked, os.path.basename(aar)[:-4])
        if not os.path.isdir(dest):
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            rewrite(os.path.join(dest, 'res'))
        for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
            if os.path.isfile(jar):
                unzip_jar(jar, classes)
        with open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8') as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        res = os.path.join(dest, 'res')
        if os.path.isdir(res) and any(os.scandir(res)):
            res_dirs.append(res)
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK,
           '-S', os.path.join(base, 'src/main/res')]
    for res in res_dirs:
        cmd += ['-S', res]
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(sorted(set(packages))), '-J', gen, '-F', apk]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n'
                f'android_merged_assets={assets}\n'
                'android_custom_package=com.tpgpstrack.bossgps.gpstracker\n')


if __name__ == '__main__':
    main()
